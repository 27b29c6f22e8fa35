/*
 * Builds its whole player in the constructor in a fixed order: inflate the layout, read styled
 * attributes, then create and configure the controller, so setUrl and setThumb can be called as
 * soon as construction ends. The player auto-plays, loops, is muted and does not request audio
 * focus; setUrl and setThumb hand their URLs straight to the video view and the controller.
 */
package com.meltezo.player.splash;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.base.player.PlayerConfig;

/**
 * Wraps an IjkVideoView with a SplashVideoController built in code. The placeholder and play icon
 * come from MeltezoVideoView attributes.
 */
public class SplashVideoView extends FrameLayout {

    private SplashVideoController videoController;
    private int placeHolder;
    private int playRes;

    public IjkVideoView videoView;

    private int defaultPlaceHolder = R.drawable.bg_default_placeholder;

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first adds the IjkVideoView as a child, so findViewById in initPlayer can find
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_mini_video, this);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MeltezoVideoView, defStyleAttr, 0);
        // Attributes are read before initPlayer because the controller receives placeHolder and
        // playRes when it is built.
        readStyleAttributes(ta);
        initPlayer(context);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPlayer(Context context) {
        videoView = findViewById(R.id.ijk_video_view);
        videoController = new SplashVideoController(context);
        videoController.setPlaceHolder(placeHolder);
        videoController.setPlayRes(playRes);
        // The controller is told to always auto-play, so playback starts without a tap.
        videoController.setAlwaysAutoPlay(true);
        videoView.setVideoController(videoController);
        // Looping and muting suit a background splash clip, and disabling audio focus leaves other
        // apps' audio alone.
        videoView.setPlayerConfig(new PlayerConfig.Builder().setLooping().disableAudioFocus().setMute().build());
    }

    private void readStyleAttributes(TypedArray typedArray) {
        // Missing attributes fall back to the default placeholder drawable and the play-arrow
        // mipmap.
        placeHolder = typedArray.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolder);
        playRes = typedArray.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
        // The TypedArray is recycled here, so it must not be read after this call.
        typedArray.recycle();
    }

    public SplashVideoController getVideoController() {
        return videoController;
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void setThumb(String url) {
        videoController.setThumb(url);
    }

    public void setUrl(String url) {
        videoView.setUrl(url);
    }
}
