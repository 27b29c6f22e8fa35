/*
 * Callback receiving playback position updates and integer play-state changes.
 */
package com.meltezo.player.callback;

public interface PlayStateListener {
    void onProgressUpdate(int position);
    void onPlayStateChanged(int playState);
}
