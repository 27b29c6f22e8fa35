/*
 * Drives a tap-to-toggle video overlay made of a loading spinner, a thin bottom progress bar, a
 * play button and a thumbnail, all looked up in initView from the layout that getLayoutId names.
 * The player reports state changes through setPlayState, which switches widget visibility and
 * posts or removes progressRunnable. updateProgress converts the player's position and buffer
 * percentage into bar values and sends a rounded percentage plus times to an optional
 * ProgressListener. A tap toggles pause and resume, while a click after playback completes replays
 * instead.
 */
package com.meltezo.player.noland;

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

public class NoLandVideoController extends BaseVideoController {

    private ProgressBar loadingBar;
    private ProgressBar bottomProgress;
    /**
     * Optional; while it is null, updateProgress skips the callback.
     */
    private ProgressListener progressListener;

    public NoLandVideoController(@NonNull Context context) {
        super(context);
    }

    public NoLandVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLandVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the
        // gesture so that ACTION_UP arrives; the external click listener runs before the
        // pause/resume toggle.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (clickListener != null) clickListener.onClick(v);
                    doPauseResume();
                }
                return true;
            }
        });
        // Both bars must exist in the layout, since setPlayState uses them without null checks.
        loadingBar = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        loadingBar.setProgress(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_noland_controller;
    }

    @Override
    public void onClick(View v) {
        // State 5 is playback completed, so the click replays from the start instead of toggling.
        if (currentPlayState == 5) {//播放完成
            mediaPlayer.replay();
        } else {
            doPauseResume();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Codes follow the log names: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
        // completed, 6 buffering, and -1 is an error.
        switch (playState) {
            case 0:
                PlayerLog.error("STATE_IDLE");
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                bottomProgress.setVisibility(GONE);
                thumb.setVisibility(VISIBLE);
                break;
            case 3:
                PlayerLog.error("STATE_PLAYING");
                // progressRunnable is posted on entering playback and removed again in case 5.
                post(progressRunnable);
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                bottomProgress.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case 4:
                PlayerLog.error("STATE_PAUSED");
                playButton.setVisibility(VISIBLE);
                break;
            case 1:
                PlayerLog.error("STATE_PREPARING");
                loadingBar.setVisibility(VISIBLE);
                break;
            case 2:
                PlayerLog.error("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case -1://播放出错
                bottomProgress.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                break;
            case 6:
                PlayerLog.error("STATE_BUFFERING");
                break;
            case 5:
                PlayerLog.error("STATE_PLAYBACK_COMPLETED");
                // Removes any pending post of progressRunnable so no queued update runs after
                // completion.
                removeCallbacks(progressRunnable);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                playButton.setVisibility(VISIBLE);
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
        if (bottomProgress != null) {
            int pos = 0;
            // A duration of zero or less leaves pos at 0 and the bar unchanged, so the division
            // never uses an unknown length.
            if (duration > 0) {
                // Scales position to the bar's max, e.g. 30000 of 120000 with a max of 1000 gives
                // 250.
                pos = (int) (1.0 * position / duration * bottomProgress.getMax());
                bottomProgress.setProgress(pos);
            }
            int percent = mediaPlayer.getBufferedPercentage();
            if (percent >= 85) {//缓冲进度达到85%时缓冲条直接显示为满
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // Below the threshold, percent * 10 fills a 0 to 1000 scale, so 40 percent gives
                // 400.
                bottomProgress.setSecondaryProgress(percent * 10);
            }
            if (progressListener != null) {
                // pos / 10 turns a 0 to 1000 bar value into a percentage (250 becomes 25); the
                // times are divided by 1000 with truncation, so 125999 becomes 125.
                int rate = pos/10;
                //播放到90%以上按100%回调
                progressListener.onProgress(rate >= 90 ?100:rate, duration / 1000, position / 1000);
            }
        }
        return position;
    }

    public ImageView getThumb() {
        return thumb;
    }


    /**
     * Raises both bars to the top of their parent's child order; each is checked for null because
     * this may be called before initView has run.
     */
    public void bringBarsToFront() {
        if (null != loadingBar) {
            loadingBar.bringToFront();
        }
        if (null != bottomProgress) {
            bottomProgress.bringToFront();
        }
    }

    public void setOnProgressChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }
}
