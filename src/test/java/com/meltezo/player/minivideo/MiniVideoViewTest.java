package com.meltezo.player.minivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniVideoViewTest {

    private static final String URL = "http://127.0.0.1/mini.mp4";

    @Test
    public void playsLoopedShowsProgressAndReplaysWhenCompleted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 10 s clip, so 9.5 s of looper time reaches the end of the first pass.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MiniVideoView view = new MiniVideoView(activity, null);
        activity.setContentView(view);
        MiniVideoController controller = view.getVideoController();
        List<Integer> reported = new ArrayList<>();
        controller.setOnProgressChangeListener((progress, total, position) -> reported.add(progress));

        view.setUrl(URL);
        // After 9.5 s of the 10 s clip the latest reported progress is already 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_500));

        assertTrue(view.getVideoView().isPlaying());
        ProgressBar bottom = controller.findViewById(R.id.bottom_progress);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, controller.getThumb().getVisibility());
        assertTrue(reported.contains(10));
        assertTrue(reported.contains(80));
        assertFalse(reported.contains(90));
        assertEquals(100, (int) reported.get(reported.size() - 1));

        // Looped: past the end it plays on from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertTrue(view.getVideoView().isPlaying());
        // A position under 1 s shows playback wrapped to the start instead of stopping at the end.
        assertTrue(view.getVideoView().getCurrentPosition() < 1_000);

        // A completed video shows the play button, and a tap on it plays again from the start.
        Field player = IjkVideoView.class.getDeclaredField("player");
        player.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) player.get(view.getVideoView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        // The looped player never completes on its own, so it is paused and completion is fired by
        // hand.
        mediaPlayer.pause();
        shadowOf(mediaPlayer).invokeCompletionListener();
        assertFalse(view.getVideoView().isPlaying());
        // The tap restarts from the start (under 1 s) rather than resuming at the roughly 3 s
        // reached before completion.
        controller.onClick(controller);
        assertTrue(view.getVideoView().isPlaying());
        assertTrue(view.getVideoView().getCurrentPosition() < 1_000);
    }
}
