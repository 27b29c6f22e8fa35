package com.meltezo.player.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GestureVideoControllerTest {

    private static final String URL = "http://127.0.0.1/gesture.mp4";

    /** A caller's controller: the gestures come from GestureVideoController. */
    static class CallerController extends GestureVideoController {
        /**
         * Only the layout and progress are supplied here, so the gestures exercised are the
         * inherited ones.
         */
        CallerController(Context context) {
            super(context, null);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_pureivideo_controller;
        }

        @Override
        protected int updateProgress() {
            return 0;
        }
    }

    private Activity activity;
    private IjkVideoView videoView;
    private CallerController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's media player only prepares data sources it has media info for; this
        // registers a 120 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(120_000, 0));
        videoView = new IjkVideoView(activity, null);
        controller = new CallerController(activity);
        videoView.setVideoController(controller);
        activity.setContentView(videoView);
        videoView.setUrl(URL);
        // Runs the queued prepare and start so the video is playing before any gesture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down, five evenly spaced moves 100 ms apart and an up 500 ms later, then drains the
     * looper. From x=100 to x=200 the moves land at 120, 140, 160, 180 and 200.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long t = 0;
        controller.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            t += 100;
            controller.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5, 0));
        }
        controller.dispatchTouchEvent(MotionEvent.obtain(0, t + 500, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void horizontalDragSeeksOnRelease() {
        int width = controller.getMeasuredWidth();
        assertTrue(width > 0);
        // Same start and end height, so the drag can only be read as horizontal.
        drag(width / 2f, 200, width / 2f + width / 4f, 200);
        // A full-width drag spans 120 s, so a quarter width to the right moves 30 s forward.
        long position = videoView.getCurrentPosition();
        // The 29 000 to 31 500 ms window leaves slack around the expected 30 000 ms.
        assertTrue("position " + position, position >= 29_000 && position <= 31_500);
        // The centre indicator must be gone once the finger is lifted.
        assertEquals(View.GONE, controller.centerView.getVisibility());
    }

    @Test
    public void verticalDragSetsBrightnessOnTheRightAndVolumeOnTheLeft() {
        int width = controller.getMeasuredWidth();
        int height = controller.getMeasuredHeight();
        // A quarter-height swipe up in the right-hand column, from 3/4 height to 1/2 height.
        drag(width * 3 / 4f, height * 3 / 4f, width * 3 / 4f, height / 2f);
        // From the system setting (taken as 0.5), a quarter-height swipe up adds 0.5.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.02f);

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0 so the expected result does not depend on the stream's initial level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        drag(width / 4f, height * 3 / 4f, width / 4f, height / 2f);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A quarter-height swipe up from zero lands near half the maximum; with a maximum of 15
        // that is 7, give or take 1.
        assertEquals(max / 2, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 1);
    }
}
