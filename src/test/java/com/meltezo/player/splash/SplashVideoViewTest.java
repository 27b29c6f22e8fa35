package com.meltezo.player.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashVideoViewTest {

    private static final String URL = "http://127.0.0.1/splash.mp4";

    @Test
    public void playsMutedAndLoopedWithThumbHiddenOncePlaying() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(5_000, 0));
        SplashVideoView view = new SplashVideoView(activity, null);
        activity.setContentView(view);
        SplashVideoController controller = view.getVideoController();
        View background = controller.findViewById(R.id.bg_thumb);

        // Before the looper runs, the thumb and the background both cover the view.
        view.setUrl(URL);
        assertEquals(View.VISIBLE, controller.getThumb().getVisibility());
        assertEquals(View.VISIBLE, background.getVisibility());

        // Once playback starts both are hidden so the video itself shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getVideoView().isPlaying());
        assertEquals(View.GONE, controller.getThumb().getVisibility());
        assertEquals(View.GONE, background.getVisibility());
        // Looping and volume are not exposed by the view, so the private player is read; both
        // channels at 0 means muted.
        Field player = IjkVideoView.class.getDeclaredField("player");
        player.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) player.get(view.getVideoView());
        assertTrue(mediaPlayer.isLooping());
        assertEquals(0f, shadowOf(mediaPlayer).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(mediaPlayer).getRightVolume(), 0f);
    }
}
