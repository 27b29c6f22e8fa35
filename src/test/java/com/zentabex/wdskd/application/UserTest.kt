package com.zentabex.wdskd.application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Test
    fun loginAndSetAccessKeyTakeTheUserIdFromTheKey() {
        // The user ID is the part of the access key after the underscore: "tok_42" gives "42".
        User.current.login("tok_42", "13800000000", "http://127.0.0.1/a.png", "小明", 1000L, false)
        val user = App.user()
        assertEquals("42", user.getUserId())
        assertEquals("tok_42", user.getAccessKey())
        assertEquals("小明", user.getDisplayName())
        assertFalse(App.isAnonymous())

        assertEquals("7", user.setAccessKey("other_7").getUserId())
        // An empty key is stored as given, but the user ID keeps its last value, "7".
        assertEquals("7", user.setAccessKey("").getUserId())
        assertEquals("", user.getAccessKey())
    }

    @Test
    fun logoutClearsTheLoginButKeepsTheNamedFields() {
        val user = User.current.setNewUser(true)
        user.login("tok_42", "13800000000", "http://127.0.0.1/a.png", "小明", 1000L, false)
        // Logout clears the ID, key, photo and name. The mobile number and the new-user flag
        // survive it.
        user.logout()
        assertNull(user.getUserId())
        assertNull(user.getAccessKey())
        assertNull(user.getPhotoUrl())
        assertNull(user.getDisplayName())
        assertEquals("13800000000", user.getMobile())
        assertTrue(user.isNewUser())
        assertFalse(user.isRestricted())
        assertTrue(App.isAnonymous())
    }
}
