package com.meltezo.player.base.controller;

/**
 * What a controller may ask of the player it drives. Times are in milliseconds.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    /**
     * Buffered share of the media, 0-100.
     */
    int getBufferedPercentage();

    /**
     * Milliseconds as a long; IjkVideoView narrows it to int for android.media.MediaPlayer.
     */
    void seekTo(long position);

    /**
     * Plays the current media again from its start.
     */
    void replay();
}
