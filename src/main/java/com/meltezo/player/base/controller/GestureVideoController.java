/*
 * Adds touch gestures to the base video controller: a single tap toggles the controls and notifies
 * clickListener, and a double tap pauses or resumes unless locked. A vertical drag on the right
 * half changes this window's brightness, and on the left half it changes the music stream volume.
 * A horizontal drag previews a seek target in centerView, and the seek is applied only when the
 * finger lifts. onDown records the starting volume and brightness and resets the direction flags.
 * The first onScroll of a gesture then fixes its direction, so each later scroll event routes to
 * the same adjuster.
 */
package com.meltezo.player.base.controller;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltezo.player.R;
import com.meltezo.player.base.widget.CenterView;
import com.meltezo.player.util.DisplayUtil;

/**
 * 手势视频控制器，点击加双击手势。
 */
public abstract class GestureVideoController extends BaseVideoController {

    /**
     * Built in initView and fed by both the touch listener and onTouchEvent; gestures go to
     * GestureListener.
     */
    protected GestureDetector gestureDetector;

    protected AudioManager audioManager;

    /**
     * 手势滑动中间布局
     */
    protected CenterView centerView;

    /**
     * 手指手动滑动进度条的时候的需要seek进度
     */
    protected boolean seeking;

    protected boolean scrolling;

    /**
     * 手势调节音量的大小
     */
    protected int startVolume;

    /**
     * 手势调节亮度的大小
     */
    protected float startBrightness;

    /**
     * 手势seek的位置
     */
    protected int seekTarget;
    /**
     * Rebuilt on every seek scroll so that only the target-time part carries the highlight color.
     */
    private SpannableString seekLabel;

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created hidden and added as a child; only gestures make it visible, and lifting the
        // finger hides it again.
        centerView = new CenterView(getContext());
        centerView.setVisibility(GONE);
        addView(centerView);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps a scrolling parent, such as a list, from taking over the drag mid-gesture.
                // Android calls onTouchEvent only when this returns false.
                getParent().requestDisallowInterceptTouchEvent(true);
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * 滑动调节亮度
     */
    protected void adjustBrightness(float deltaY) {
        centerView.setVisibility(VISIBLE);
        // Hides the normal controls while the center overlay shows the gesture's value.
        hide();
        centerView.setProVisibility(VISIBLE);
        Window window = DisplayUtil.getActivity(getContext()).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        centerView.setIcon(R.mipmap.ic_action_brightness);
        int height = getMeasuredHeight();

        //当系统亮度为自动模式获取到的亮度失效，先用0.5来处理（滑动到中间）
        if (startBrightness == -1.0f)
            startBrightness = 0.5f;
        // deltaY is the upward distance from the touch-down point, so dragging half the view
        // height adds 1.0. For example, with height 1000, deltaY 250 and start 0.3, index is 0.8,
        // clamped to 0..1, and the overlay shows 80%.
        float index = startBrightness + ((deltaY * 2) / height);
        if (index < 0) {
            index = 0f;
        }
        if (index > 1.0f) {
            index = 1.0f;
        }
        int percentage = (int) (index * 100);
        centerView.setTextView(percentage + "%");
        centerView.setProPercent(percentage);
        // Sets the brightness override for this window only; -1 (the unset override) was replaced
        // by 0.5 above.
        attributes.screenBrightness = index;
        window.setAttributes(attributes);
    }

    /**
     * 滑动改变播放位置
     */
    protected void seekByScroll(float deltaX) {
        centerView.setVisibility(VISIBLE);
        hide();
        centerView.setProVisibility(GONE);

        int width = getMeasuredWidth();
        int duration = (int) mediaPlayer.getDuration();
        int currentPosition = (int) mediaPlayer.getCurrentPosition();
        // deltaX is startX minus currentX, so a rightward drag is negative and is negated into a
        // forward offset; one full view width equals 120000 ms. For example, width 1080 dragged
        // 540 px right gives +60000 ms from the current position.
        int index = (int) (-deltaX / width * 120000f + currentPosition);
        // The direction icon is chosen before clamping, so a target beyond the duration still
        // shows fast-forward.
        if (index > currentPosition) {
            centerView.setIcon(R.mipmap.ic_action_fast_forward);
        } else {
            centerView.setIcon(R.mipmap.ic_action_fast_rewind);
        }
        if (index > duration) {
            index = duration;

        }

        if (index < 0) {
            index = 0;
        }
        // Only stored here; onTouchEvent applies it on ACTION_UP while seeking is true.
        seekTarget = index;
        String cur = formatTime(index);
        String dur = formatTime(duration);
        seekLabel = new SpannableString(cur + "/" + dur);
        // Colors characters 0 to cur.length(), that is the target time but not the "/duration"
        // part.
        seekLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3300")), 0,
                cur.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        centerView.setTextView(seekLabel);
        seeking = true;
    }

    /**
     * 滑动调节音量
     */
    protected void adjustVolume(float deltaY) {
        centerView.setVisibility(VISIBLE);
        hide();
        centerView.setProVisibility(GONE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Two view-heights of drag span the full volume range. With max 15, height 1000, deltaY
        // 250 and start 5, deltaV is 7.5, index is 12.5, and the overlay shows 83% while the
        // stream is set to 12 by truncation.
        float deltaV = deltaY * 2 / getMeasuredHeight() * streamMaxVolume;
        float index = startVolume + deltaV;
        if (index > streamMaxVolume) index = streamMaxVolume;
        if (index < 0) {
            index = 0;
            // The muted icon appears only when the sum went below zero; an exact 0 keeps the
            // volume-up icon.
            centerView.setIcon(R.mipmap.ic_action_volume_off);
        } else
            centerView.setIcon(R.mipmap.ic_action_volume_up);
        int percentage = (int) ((index / streamMaxVolume) * 100);
        centerView.setTextView(percentage + "%");
        centerView.setProPercent(percentage);

        // Flags 0 sets the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) index, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        // The release is handled only when the detector did not consume it; this is where the
        // overlay is closed and the previewed seek is committed.
        if (!gestureDetector.onTouchEvent(event)) {
            if (up) {
                //触摸停止，手势滑动后隐藏CenterView。
                if (centerView.getVisibility() == VISIBLE) {
                    centerView.setVisibility(GONE);
                }
                if (seeking) {
                    mediaPlayer.seekTo(seekTarget);
                    // Cleared so that a later release without a horizontal drag does not seek
                    // again.
                    seeking = false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Its flags describe only the current gesture and are reset in onDown.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstScroll;
        private boolean horizontalScroll;
        private boolean brightnessScroll;
        private boolean volumeScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            // Edge touches skip capturing the start values and resetting the flags, and onScroll
            // repeats the same check on e1, so drags begun at the edge change nothing.
            if (DisplayUtil.isEdgeTouch(getContext(), e))
                return super.onDown(e);
            // Each adjustment is computed from these snapshots plus the total displacement since
            // down, not accumulated from event to event.
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            startBrightness = DisplayUtil.getActivity(getContext()).getWindow().getAttributes().screenBrightness;
            firstScroll = true;
            horizontalScroll = false;
            brightnessScroll = false;
            volumeScroll = false;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!locked)
                doPauseResume();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // showing and clickListener come from the base controller, and the listener receives
            // controllerView rather than this view.
            if (showing) {
                hide();
            } else {
                show();
            }
            if (clickListener != null) {
                clickListener.onClick(controllerView);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (DisplayUtil.isEdgeTouch(getContext(), e1))
                return super.onScroll(e1, e2, distanceX, distanceY);
            float startX = e1.getX(), startY = e1.getY();
            // These are total displacements from the down point, while distanceX and distanceY are
            // only the step since the previous event and serve just to pick the direction.
            float deltaY = startY - e2.getY();
            float deltaX = startX - e2.getX();
            if (firstScroll) {
                // A tie counts as horizontal, so a perfectly diagonal first step seeks.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                if (!horizontalScroll) {
                    // The side is decided by where the finger is at the first scroll event,
                    // against half the width that DisplayUtil reports.
                    if (e2.getX() > DisplayUtil.getScreenWidth(getContext(), false) / 2)
                        brightnessScroll = true;
                    else
                        volumeScroll = true;
                }
                firstScroll = false;
            }
            if (horizontalScroll) {
                seekByScroll(deltaX);
            } else if (brightnessScroll) {
                adjustBrightness(deltaY);
            } else if (volumeScroll) {
                adjustVolume(deltaY);
            }

            return true;
        }

    }
}
