package com.heytap.lib.deviceinfo;

import static org.junit.Assert.assertArrayEquals;

import android.os.Build;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoEncoderTest {

    @Test
    public void encodesSevenFieldsSeparatedByU0001() {
        String encoded = DeviceInfoEncoder.encodeDeviceInfo("com.zentabex.wdskd", "huawei", "2.1.0", "tok_42");

        String decoded = new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertArrayEquals(new String[]{"1", "2.1.0", "com.zentabex.wdskd", Build.MODEL, Build.BRAND, "huawei", "tok_42"},
                decoded.split("\u0001", -1));
    }
}
