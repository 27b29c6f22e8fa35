/*
 * Presents a splash video overlay made of a thumbnail over a background view, a custom spinner, a
 * play icon and a bottom progress bar that initView hides. setPlayState starts the spinner while
 * preparing, stops it once playing or on error, and hides both thumbnail layers when playback
 * begins. On completion it removes the posted progressRunnable and shows the play icon.
 * updateProgress only returns the current position, a click replays only after completion, and
 * setThumb loads the thumbnail image from a URL with Glide.
 */
package com.meltezo.player.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.callback.ProgressListener;
import com.meltezo.player.util.PlayerLog;
import com.meltezo.player.widget.CenterSideLoading;

public class SplashVideoController extends BaseVideoController {

    private CenterSideLoading loadingView;
    private ProgressListener progressListener;
    private View thumbBackground;
    private ProgressBar bottomProgress;

    public SplashVideoController(@NonNull Context context) {
        super(context);
    }

    public SplashVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Consumes every event so ACTION_UP arrives; that event is only forwarded to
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
        loadingView = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        // Hidden at setup; setPlayState afterwards only resets its secondary progress.
        bottomProgress.setVisibility(GONE);
        loadingView.setProgress(0);
        thumbBackground = controllerView.findViewById(R.id.bg_thumb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splashvideo_controller;
    }

    @Override
    public void onClick(View v) {
        // Only the completed state acts; clicks in any other state are ignored.
        if (currentPlayState == 5) {//播放完成
            mediaPlayer.replay();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Same codes as the log names: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
        // completed, 6 buffering; -1 is an error.
        switch (playState) {
            case -1:
                loadingView.stop();
                break;
            case 0:
                PlayerLog.error("STATE_IDLE");
                // The background view and the thumbnail are shown together here and hidden
                // together in state 3.
                thumbBackground.setVisibility(VISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case 3:
                PlayerLog.error("STATE_PLAYING");
                post(progressRunnable);
                thumbBackground.setVisibility(GONE);
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                // Stops the spinner that case 1 started once frames are playing.
                loadingView.stop();
                break;
            case 4:
                PlayerLog.error("STATE_PAUSED");
                break;
            case 1:
                PlayerLog.error("STATE_PREPARING");
                // The spinner is stopped on entering the playing or error state.
                loadingView.start();
                break;
            case 2:
                PlayerLog.error("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case 6:
                PlayerLog.error("STATE_BUFFERING");
                break;
            case 5:
                PlayerLog.error("STATE_PLAYBACK_COMPLETED");
                // Removes any pending post of progressRunnable before the play icon reappears.
                removeCallbacks(progressRunnable);
                bottomProgress.setSecondaryProgress(0);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected int updateProgress() {
        if (mediaPlayer == null) {
            return 0;
        }
        // The position is returned without updating bottomProgress or calling the listener.
        int position = (int) mediaPlayer.getCurrentPosition();
        return position;
    }

    public void setThumb(String url) {
        // placeHolder shows while loading, after a failed load and when url is null (the fallback
        // case); DiskCacheStrategy.ALL caches both the source and the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(placeHolder);
        // Glide.with(this) ties the request to the lifecycle of the view's host, and into(thumb)
        // replaces any earlier request on the same ImageView.
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(thumb);
    }

    public ImageView getThumb() {
        return thumb;
    }


    public void setOnProgressChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }
}
