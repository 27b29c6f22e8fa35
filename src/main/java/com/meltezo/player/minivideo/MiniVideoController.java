/*
 * Compact controller for small inline players. Every finger release on it counts as a tap that
 * notifies clickListener and toggles play and pause. updateProgress drives a thin bottom bar, a
 * buffered indicator and an optional ProgressListener. setPlayState maps integer states, named by
 * their log messages, to what is shown: the thumbnail and background while idle, the spinner while
 * preparing, and the play button when paused or completed. The progress runnable is posted when
 * playing starts and removed on completion, and setThumb loads the cover image with Glide.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.callback.ProgressListener;
import com.meltezo.player.util.PlayerLog;
import com.meltezo.player.widget.CenterSideLoading;

public class MiniVideoController extends BaseVideoController {

    private CenterSideLoading loading;

    private ProgressListener progressListener;

    private ProgressBar bottomProgress;

    private View thumbBackground;

    public MiniVideoController(@NonNull Context context) {
        super(context);
    }

    public MiniVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Returns true for every event, and any ACTION_UP counts, including the end of a drag.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                        doPauseResume();
                        break;
                }
                return true;
            }
        });
        // All controls come from controllerView, the inflated controller layout.
        loading = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        // Resets the spinner before the first state change can start it.
        loading.setProgress(0);
        thumbBackground = controllerView.findViewById(R.id.bg_thumb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_minivideo_controller;
    }

    public ImageView getThumb() {
        return thumb;
    }

    @Override
    protected int updateProgress() {
        // Without a player no bar is touched and the position reported is 0.
        if (mediaPlayer == null) {
            return 0;
        }
        int position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();
        if (bottomProgress != null) {
            int barProgress = 0;
            if (duration > 0) {
                // Scales position onto the bar's max. For example, position 30000 with duration
                // 60000 on a max of 1000 gives 500; with a duration of 0 or less the bar is left
                // as it was.
                barProgress = (int) (position * 1.0 / duration * bottomProgress.getMax());
                bottomProgress.setProgress(barProgress);
            }
            int percent = mediaPlayer.getBufferedPercentage();
            if (percent >= 85) {//缓冲达到85%时直接显示为满
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // Multiplies the 0–100 percentage by 10, which fills the bar exactly when its max
                // is 1000.
                bottomProgress.setSecondaryProgress(percent * 10);
            }
            if (progressListener != null) {
                // barProgress/10 gives a percent when the max is 1000, and values of 90 or more
                // are reported as 100 (905 becomes 90, reported as 100). Duration and position are
                // divided by 1000 with truncation.
                int progress = barProgress / 10;
                progressListener.onProgress((progress >= 90 ? 100 : progress), duration / 1000, position / 1000);
            }
        }
        return position;
    }

    /**
     * Draws the spinner and the bottom bar above sibling views; MiniVideoView calls it before each
     * new url.
     */
    public void bringControlsToFront() {
        if (loading != null){
            loading.bringToFront();
        }
        if (bottomProgress != null){
            bottomProgress.bringToFront();
        }
    }

    @Override
    public void onClick(View v) {
        // In state 5, logged as playback completed, a click replays from the start; in any other
        // state it toggles pause.
        if (currentPlayState == 5) {
            mediaPlayer.replay();
        } else {
            doPauseResume();
        }
    }

    public void setOnProgressChangeListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        // The base class records the state first, and the cases below then only adjust visibility.
        super.setPlayState(playState);
        switch (playState) {
            // State -1 has no log line; it hides the bar and stops the spinner.
            case -1:
                bottomProgress.setVisibility(GONE);
                loading.stop();
                break;
            case 0:
                PlayerLog.error("STATE_IDLE");
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                bottomProgress.setVisibility(GONE);
                thumbBackground.setVisibility(VISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case 1:
                PlayerLog.error("STATE_PREPARING");
                loading.start();
                break;
            case 2:
                PlayerLog.error("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case 3:
                PlayerLog.error("STATE_PLAYING");
                // Starts the periodic progress updates, which run until state 5 removes the
                // runnable.
                post(progressRunnable);
                thumbBackground.setVisibility(GONE);
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                bottomProgress.setVisibility(VISIBLE);
                loading.stop();
                break;
            case 4:
                PlayerLog.error("STATE_PAUSED");
                playButton.setVisibility(VISIBLE);
                break;
            // Buffering is only logged and changes nothing on screen.
            case 6:
                PlayerLog.error("STATE_BUFFERING");
                break;
            case 5:
                PlayerLog.error("STATE_PLAYBACK_COMPLETED");
                removeCallbacks(progressRunnable);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    public void setThumb(String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .fallback(placeHolder);
        // placeHolder is shown while loading, on failure and for a null url, and the request is
        // bound to this view's lifecycle.
        Glide.with(this).load(url).apply(options).into(thumb);
    }
}
