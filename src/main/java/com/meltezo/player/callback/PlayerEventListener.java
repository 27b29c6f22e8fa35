/*
 * Callback for player lifecycle events: prepared, completion, error, info, video size.
 */
package com.meltezo.player.callback;

public interface PlayerEventListener {

    void onPrepared();

    void onCompletion();

    void onError();

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

}
