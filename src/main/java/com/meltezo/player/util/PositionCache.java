/*
 * Static in-memory store of playback positions keyed by the url's hashCode. An empty or null url
 * reads 0 and is never stored, and urls with equal hashes share an entry.
 */
package com.meltezo.player.util;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public class PositionCache {
    private static LinkedHashMap<Integer, Long> positions = new LinkedHashMap<>();

    public static long getPosition(String url) {
        if (!TextUtils.isEmpty(url) && positions.containsKey(url.hashCode())) {
            // The containsKey check comes first, so the unboxed value here is never null.
            return positions.get(url.hashCode());
        }
        return 0;
    }

    public static void putPosition(String url, long pos) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        positions.put(url.hashCode(), pos);
    }

}
