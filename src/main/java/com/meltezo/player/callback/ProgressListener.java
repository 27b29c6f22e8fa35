/*
 * Callback receiving progress percent, total time and current position, each as an int.
 */
package com.meltezo.player.callback;

public interface ProgressListener {
    void onProgress(int progress, int totalTime, int currentPosition);
}
