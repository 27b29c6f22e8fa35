/*
 * Inflates a layout holding an IjkVideoView and attaches a new MiniVideoController to it. The
 * placeholder and play-icon resources are read from the MeltezoVideoView attributes, and the
 * player is configured to loop, cache, skip audio focus and save progress. The constructor
 * inflates first, then reads the attributes, then runs initView, because initView needs both the
 * inflated view and the resource ids already read.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.base.player.PlayerConfig;

public class MiniVideoView extends FrameLayout {

    public IjkVideoView videoView;

    private MiniVideoController controller;

    private int playRes;

    private int defaultPlaceHolder = R.drawable.bg_default_placeholder;

    private int placeHolderRes;

    /**
     * Only attribute-based construction exists, so attrs normally come from an XML layout.
     */
    public MiniVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_mini_video, this);
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MeltezoVideoView, defStyleAttr, 0);
        readAttributes(ta);
        initView(context);
    }

    private void initView(Context context) {
        videoView = findViewById(R.id.ijk_video_view);
        controller = new MiniVideoController(context);
        // These must be set after readAttributes has filled placeHolderRes and playRes.
        controller.setPlaceHolder(placeHolderRes);
        controller.setPlayRes(playRes);
        videoView.setVideoController(controller);
        videoView.setPlayerConfig(new PlayerConfig.Builder().setLooping().enableCache().disableAudioFocus().savingProgress().build());
    }

    private void readAttributes(TypedArray ta) {
        placeHolderRes = ta.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolder);
        playRes = ta.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
        // The TypedArray is released here and is not touched again.
        ta.recycle();
    }

    public MiniVideoController getVideoController() {
        return controller;
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void setThumb(String url) {
        controller.setThumb(url);
    }

    /**
     * Raises the spinner and progress bar above the video view before playback of the new url
     * starts.
     */
    public void setUrl(String url) {
        controller.bringControlsToFront();
        videoView.setUrl(url);
    }
}
