package com.meltezo.player.pure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PureVideoControllerTest {

    private static final String URL = "http://127.0.0.1/pure.mp4";

    @Test
    public void showsPlayStateViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        IjkVideoView videoView = new IjkVideoView(activity, null);
        PureVideoController controller = new PureVideoController(activity, null);
        videoView.setVideoController(controller);
        activity.setContentView(videoView);
        View loading = controller.findViewById(R.id.loading);
        ProgressBar progress = controller.findViewById(R.id.progress);

        videoView.setUrl(URL);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // 2.5 s into the 10 s clip; the lower bound of 200 leaves slack for update timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, controller.getThumb().getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getProgress() >= 200);

        // Play state 5 must reset the bar to 0 even though playback had advanced it.
        controller.setPlayState(5);
        assertEquals(0, progress.getProgress());
    }
}
