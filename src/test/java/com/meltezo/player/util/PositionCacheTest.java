package com.meltezo.player.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionCacheTest {

    @Test
    public void keepsAPositionPerUrl() {
        PositionCache.putPosition("http://127.0.0.1/a.mp4", 1_500);
        PositionCache.putPosition("http://127.0.0.1/b.mp4", 9_000);
        // An empty key is not kept: reading "" later gives 0, the same as an unknown URL.
        PositionCache.putPosition("", 7_000);

        assertEquals(1_500, PositionCache.getPosition("http://127.0.0.1/a.mp4"));
        assertEquals(9_000, PositionCache.getPosition("http://127.0.0.1/b.mp4"));
        // A URL never stored reads as 0, so playback starts from the beginning.
        assertEquals(0, PositionCache.getPosition("http://127.0.0.1/c.mp4"));
        assertEquals(0, PositionCache.getPosition(""));
    }
}
