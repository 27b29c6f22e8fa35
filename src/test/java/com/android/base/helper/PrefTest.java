package com.android.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.base.application.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PrefTest {

    public static class Account implements Pref.Rememberable {
        String name;
        int level;
    }

    @Test
    public void remembersRestoresAndForgets() {
        assertNull(Pref.restore(Account.class));

        Account account = new Account();
        account.name = "小明";
        account.level = 7;
        account.save();

        Account restored = Pref.restore(Account.class);
        assertEquals("小明", restored.name);
        assertEquals(7, restored.level);
        assertEquals(7, Pref.recall(Account.class).level);

        Pref.forget(restored);
        assertNull(Pref.recall(Account.class));
    }
}
