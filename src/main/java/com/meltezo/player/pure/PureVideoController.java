/*
 * Shows a minimal overlay with a loading spinner, a progress bar and a thumbnail, taking its
 * layout from getLayoutId and its widgets from initView. setPlayState switches visibility for each
 * player state and posts or removes progressRunnable. updateProgress maps position and buffer
 * percentage onto the bar and reports a percentage with times to an optional ProgressListener.
 * Touches are only forwarded to the click listener; nothing in this class pauses or resumes
 * playback.
 */
package com.meltezo.player.pure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.callback.ProgressListener;
import com.meltezo.player.util.PlayerLog;

public class PureVideoController extends BaseVideoController {

    private ProgressBar loadingBar;
    private ProgressBar progressBar;
    private ProgressListener progressListener;

    public PureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // setPlayState uses both bars without null checks, so the layout must contain these ids.
        loadingBar = controllerView.findViewById(R.id.loading);
        progressBar = controllerView.findViewById(R.id.progress);
        // Consumes every event so that ACTION_UP is delivered, and only that event reaches
        // clickListener.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (clickListener != null) clickListener.onClick(v);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pureivideo_controller;
    }

    @Override
    public void setPlayState(int playState) {
        // Codes follow the log names: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
        // completed, 6 buffering, -1 error; states 2, 4 and 6 only log.
        switch (playState) {
            case 0:
                PlayerLog.error("STATE_IDLE");
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                progressBar.setVisibility(GONE);
                thumb.setVisibility(VISIBLE);
                break;
            case 3:
                PlayerLog.error("STATE_PLAYING");
                // Entering playback posts progressRunnable; the completed case removes it with
                // removeCallbacks.
                post(progressRunnable);
                thumb.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case 4:
                PlayerLog.error("STATE_PAUSED");
                break;
            case 1:
                PlayerLog.error("STATE_PREPARING");
                loadingBar.setVisibility(VISIBLE);
                break;
            case 2:
                PlayerLog.error("STATE_PREPARED");
                break;
            case -1://播放出错
                progressBar.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                break;
            case 6:
                PlayerLog.error("STATE_BUFFERING");
                break;

            case 5:
                PlayerLog.error("STATE_PLAYBACK_COMPLETED");
                // Drops any pending post of progressRunnable, then resets both bar levels to
                // empty.
                removeCallbacks(progressRunnable);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
        }
    }


    @Override
    protected int updateProgress() {
        // With no player attached, 0 is returned and the bar is left untouched.
        if (mediaPlayer == null) {
            return 0;
        }
        int position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();
        if (progressBar != null) {
            int pos = 0;
            // A duration of zero or less leaves pos at 0, so the listener then receives a rate of
            // 0.
            if (duration > 0) {
                // e.g. position 45000 of duration 90000 with a max of 1000 gives 500.
                pos = (int) (1.0 * position / duration * progressBar.getMax());
                progressBar.setProgress(pos);
            }
            int percent = mediaPlayer.getBufferedPercentage();
            if (percent >= 95) {//缓冲进度达到95%时缓冲条直接显示为满
                progressBar.setSecondaryProgress(progressBar.getMax());
            } else {
                // Below 95, percent * 10 fills a 0 to 1000 scale, so 60 gives 600.
                progressBar.setSecondaryProgress(percent * 10);
            }
            if (progressListener != null) {
                // pos / 10 gives a percentage on a 1000-step bar (500 becomes 50); the times are
                // divided by 1000 with truncation.
                int rate = pos/10;
                //播放到90%以上按100%回调
                progressListener.onProgress(rate >= 90 ?100:rate, duration / 1000, position / 1000);
            }
        }
        return position;
    }

    /**
     * Passing null stops the progress callbacks.
     */
    public void setOnProgressChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }


    public ImageView getThumb() {
        return thumb;
    }
}
