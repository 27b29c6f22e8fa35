package com.meltezo.player.base.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.base.controller.MediaPlayerControl;
import com.meltezo.player.util.PlayerLog;
import com.meltezo.player.util.PositionCache;

import java.io.IOException;

/**
 * Video view over android.media.MediaPlayer: a surface with the controller on top. It reports
 * each play state to the controller (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed, 6 buffering) and starts playing as soon as the media is prepared.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private BaseVideoController controller;
    private PlayerConfig config = new PlayerConfig.Builder().build();
    private String url;
    private int playState;
    private int bufferedPercentage;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder is kept because the surface may appear before or after setUrl creates
                // the player; whichever comes second attaches it.
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    // The display is detached before the surface goes away.
                    player.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the controller above the video and hands it this view as its player.
     */
    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A controller attached mid-playback gets the current state at once.
        controller.setPlayState(playState);
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * Releases any media playing and starts preparing the new url.
     */
    public void setUrl(String url) {
        // Releasing first saves the old url's position before the url field is replaced.
        release();
        this.url = url;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(config.looping);
        if (config.mute) {
            player.setVolume(0f, 0f);
        }
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        // The listeners use the url parameter, so a later setUrl cannot redirect this media's
        // cache reads and writes.
        player.setOnPreparedListener(mp -> {
            // Prepared is set before start(), because start() returns early while idle, preparing
            // or in error.
            setPlayState(2);
            if (config.savingProgress) {
                long saved = PositionCache.getPosition(url);
                if (saved > 0) {
                    // Only a positive saved position seeks. A 0, written on completion, plays from
                    // the beginning.
                    mp.seekTo((int) saved);
                }
            }
            start();
        });
        player.setOnCompletionListener(mp -> {
            if (config.savingProgress) {
                PositionCache.putPosition(url, 0);
            }
            setPlayState(5);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            PlayerLog.error("error " + what + " " + extra);
            setPlayState(-1);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(6);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // When buffering ends, the state follows whether the player is actually running.
                setPlayState(mp.isPlaying() ? 3 : 4);
            }
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            // Preparing is reported only after the data source is accepted; a bad url goes
            // straight to error.
            setPlayState(1);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            PlayerLog.error(e.toString());
            setPlayState(-1);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    private boolean isInPlaybackState() {
        // MediaPlayer must not be driven in idle, preparing or error, so those states block
        // playback calls.
        return player != null && playState != -1 && playState != 0 && playState != 1;
    }

    @Override
    public void start() {
        if (!isInPlaybackState()) {
            return;
        }
        if (config.audioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested without a listener, so losing focus does not pause playback here.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        player.start();
        setPlayState(3);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            // The position is saved on every pause, so leaving the screen keeps the place.
            saveProgress();
            setPlayState(4);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return player != null ? bufferedPercentage : 0;
    }

    @Override
    public void seekTo(long position) {
        if (isInPlaybackState()) {
            player.seekTo((int) position);
        }
    }

    @Override
    public void replay() {
        if (isInPlaybackState()) {
            player.seekTo(0);
            start();
        } else if (url != null) {
            setUrl(url);
        }
    }

    private void saveProgress() {
        if (config.savingProgress && isInPlaybackState()) {
            PositionCache.putPosition(url, player.getCurrentPosition());
        }
    }

    /**
     * Stops and frees the player; the controller goes back to idle.
     */
    public void release() {
        if (player == null) {
            return;
        }
        // Saved before release, while the player can still report its position.
        saveProgress();
        player.release();
        player = null;
        bufferedPercentage = 0;
        setPlayState(0);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            // Only pauses; resuming is left to the controller's alwaysAutoPlay.
            pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
