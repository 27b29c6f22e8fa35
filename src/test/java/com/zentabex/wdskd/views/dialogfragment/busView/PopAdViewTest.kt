package com.zentabex.wdskd.views.dialogfragment.busView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import com.meltezo.adsdkgroup.listener.DislikeListener
import com.meltezo.adsdkgroup.model.CAdData
import com.zentabex.wdskd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopAdViewTest {

    /**
     * Reads private fields by name, so renaming controller, adData or dislikeListener breaks this
     * test.
     */
    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun loadsTheTemplateAdIntoTheAdContainerWithTheLoadingLayoutBehindAndHidesItOnDislike() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        val popup = PopAdView(ClickDismissPopView(), activity.lifecycle)
        val root = popup.createView(LayoutInflater.from(activity), null, null)!!
        activity.setContentView(root)

        popup.loadAd(activity, "弹窗广告")
        val container = root.findViewById<ViewGroup>(R.id.ad_container)
        val ad = popup.field("controller")!!.field("adData") as CAdData<*>
        val adView = ad.adEntity as View
        assertSame(container, adView.parent)
        // The ad container gets a top padding of 15.
        assertEquals(15, container.paddingTop)
        // The loading layout's ProgressBar is child 0 and the ad frame is child 1, so the loading
        // layout sits behind the ad.
        assertTrue((container.getChildAt(0) as ViewGroup).getChildAt(0) is ProgressBar)
        assertEquals(R.id.fl_ad_container, container.getChildAt(1).id)
        assertEquals(View.VISIBLE, container.visibility)

        (ad.field("dislikeListener") as DislikeListener).onSelected(0, "不感兴趣")
        // Disliking the ad hides the whole container.
        assertEquals(View.GONE, container.visibility)
        screen.pause().stop().destroy()
        // Destroying the lifecycle takes the ad view out of its parent.
        assertNull(adView.parent)
    }
}
