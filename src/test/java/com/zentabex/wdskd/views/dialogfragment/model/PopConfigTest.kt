package com.zentabex.wdskd.views.dialogfragment.model

import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PopConfigTest {

    private fun bytes(config: PopConfig): ByteArray {
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Recycling returns the parcel to the pool once its bytes are copied out.
        return parcel.marshall().also { parcel.recycle() }
    }

    @Test
    fun builderDefaultsAndParcelRoundTrip() {
        val builder = PopConfig.Builder()
        assertEquals("", builder.getText())
        assertNull(builder.getExtra())
        val defaults = builder.build()
        assertTrue(defaults.isCancelable && defaults.isDismissible)

        val config = PopConfig.Builder().setText("绑定邀请人").setCancelable(false).setDismissible(false).build()
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Rewinds to the start; reading from the write position would find nothing.
        parcel.setDataPosition(0)
        val back = PopConfig.CREATOR.createFromParcel(parcel)
        assertFalse(back.isCancelable || back.isDismissible)
        // Equal bytes show every written field survives the round trip.
        assertArrayEquals(bytes(config), bytes(back))
    }
}
