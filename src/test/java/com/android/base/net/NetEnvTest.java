package com.android.base.net;

import static org.junit.Assert.assertEquals;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class NetEnvTest {

    /**
     * The override is a JVM-wide system property, so it is cleared after each test to keep it from
     * reaching later tests.
     */
    @After
    public void clearOverride() {
        System.clearProperty(BaseUrls.OVERRIDE_PROPERTY);
    }

    @Test
    public void defaultsToProductionAndFollowsTheStoredEnvironment() {
        assertEquals("production", NetEnv.getEnv());
        assertEquals("https://api.service.example/", BaseUrls.primary());

        Pref.edit().putString("apiEnv", "staging").commit();
        assertEquals("staging", NetEnv.current());
        assertEquals("staging", NetEnv.env());
        assertEquals("https://staging-api.service.example/", BaseUrls.primary());

        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/", BaseUrls.primary());
        assertEquals("http://127.0.0.1:8080/", BaseUrls.tertiary());
    }
}
