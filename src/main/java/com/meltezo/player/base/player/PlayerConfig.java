package com.meltezo.player.base.player;

/**
 * How an IjkVideoView plays: built once with PlayerConfig.Builder and handed to
 * IjkVideoView.setPlayerConfig.
 */
public class PlayerConfig {

    /**
     * looping and mute are applied when setUrl creates the player, so a new config changes them
     * only from the next setUrl.
     */
    public final boolean looping;
    /**
     * Asks for the media to be cached; android.media.MediaPlayer streams through its own buffer,
     * so the flag is only kept.
     */
    public final boolean cache;
    public final boolean audioFocus;
    public final boolean savingProgress;
    public final boolean mute;

    /**
     * Values are copied from the builder, so later builder calls do not change a built config.
     */
    private PlayerConfig(Builder builder) {
        looping = builder.looping;
        cache = builder.cache;
        audioFocus = builder.audioFocus;
        savingProgress = builder.savingProgress;
        mute = builder.mute;
    }

    public static class Builder {
        private boolean looping;
        private boolean cache;
        /**
         * Audio focus is the one option on by default; the others start off.
         */
        private boolean audioFocus = true;
        private boolean savingProgress;
        private boolean mute;

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public Builder enableCache() {
            cache = true;
            return this;
        }

        /**
         * Plays without requesting audio focus, so other audio keeps playing.
         */
        public Builder disableAudioFocus() {
            audioFocus = false;
            return this;
        }

        /**
         * Keeps the position per url in PositionCache and resumes from it.
         */
        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public Builder setMute() {
            mute = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
