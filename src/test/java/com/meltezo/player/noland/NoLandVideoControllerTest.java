package com.meltezo.player.noland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NoLandVideoControllerTest {

    private static final String URL = "http://127.0.0.1/noland.mp4";

    @Test
    public void showsPlayStateViewsAndTapPausesAndResumes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(5_000, 0));
        IjkVideoView videoView = new IjkVideoView(activity, null);
        NoLandVideoController controller = new NoLandVideoController(activity);
        videoView.setVideoController(controller);
        activity.setContentView(videoView);
        View loading = controller.findViewById(R.id.loading);
        View bottom = controller.findViewById(R.id.bottom_progress);

        // Right after setUrl the prepare is still queued on the looper, so loading shows and the
        // bottom progress stays hidden.
        videoView.setUrl(URL);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());

        // Running the queued prepare and start flips the views: loading and thumb hidden, bottom
        // progress shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, controller.getThumb().getVisibility());

        // Each tap toggles playback: the first pauses, the second resumes.
        tap(controller);
        assertFalse(videoView.isPlaying());
        tap(controller);
        assertTrue(videoView.isPlaying());
    }

    /**
     * Down and up at one point 50 ms apart, well under the long-press timeout, so it counts as a
     * tap.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
