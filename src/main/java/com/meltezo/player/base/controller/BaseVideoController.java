package com.meltezo.player.base.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Base of the video controllers: inflates getLayoutId() as controllerView, adds the thumbnail and
 * the play button above it, keeps the play state that the player reports and polls progress while
 * playing. Play-state codes: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed, 6 buffering.
 */
public abstract class BaseVideoController extends FrameLayout implements View.OnClickListener {

    protected View controllerView;
    protected ImageView thumb;
    protected ImageView playButton;
    protected MediaPlayerControl mediaPlayer;
    protected int currentPlayState;
    protected boolean showing = true;
    protected boolean locked;
    protected View.OnClickListener clickListener;
    protected int placeHolder;
    /**
     * A paused video resumes by itself when the controller's window becomes visible again.
     */
    protected boolean alwaysAutoPlay;

    /**
     * Calls updateProgress() and, while playing, runs again at the next whole second.
     */
    protected Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            // Rescheduling stops once playback stops; it has to be posted again when playback
            // resumes.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // This waits until the next whole second: at 2350 ms it waits 650 ms, so the shown
                // seconds change in step with playback.
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs before subclass field initializers, so getLayoutId must not depend on
        // subclass fields.
        initView();
    }

    protected void initView() {
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(controllerView);
        // The thumbnail and play button go inside the inflated layout when it is a ViewGroup,
        // otherwise into this view above it.
        ViewGroup container = controllerView instanceof ViewGroup ? (ViewGroup) controllerView : this;
        thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the layout's own children, so it draws over them; the play button, added
        // next, draws over the thumbnail.
        container.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(getContext());
        playButton.setOnClickListener(this);
        container.addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected abstract int getLayoutId();

    /**
     * Shows the current position; returns it in milliseconds.
     */
    protected abstract int updateProgress();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
    }

    /**
     * The listener gets the taps on the controller, which its touch handling consumes.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // View's own click handling is not used; the listener is only stored, for subclasses to
        // call.
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        doPauseResume();
    }

    protected void doPauseResume() {
        if (mediaPlayer == null) {
            return;
        }
        // This toggles on the player's live state, not on currentPlayState.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void show() {
        showing = true;
        controllerView.setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        controllerView.setVisibility(GONE);
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour on.
     */
    protected String formatTime(int ms) {
        // Truncates to whole seconds: 3725400 ms gives "1:02:05" and 65999 ms gives "01:05".
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        thumb.setImageResource(placeHolder);
    }

    public void setPlayRes(int playRes) {
        playButton.setImageResource(playRes);
    }

    public void setAlwaysAutoPlay(boolean alwaysAutoPlay) {
        this.alwaysAutoPlay = alwaysAutoPlay;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // State 4 is paused. Only a paused video resumes; an idle, completed or failed one does
        // not.
        if (alwaysAutoPlay && visibility == VISIBLE && currentPlayState == 4 && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
