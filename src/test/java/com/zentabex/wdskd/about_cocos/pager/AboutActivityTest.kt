package com.zentabex.wdskd.about_cocos.pager

import android.view.View
import com.google.gson.Gson
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.next
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.shownDialog
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.tap
import com.zentabex.wdskd.about_cocos.pager.PagerTestSupport.text
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.common.LinkUrls
import com.zentabex.wdskd.remote.model.VmConf
import com.zentabex.wdskd.support_tech.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private fun open() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    @Test
    fun aboutPageShowsTheAppAndItsOwnerAndOpensItsRows() {
        // A default config with no company name, so the built-in name is used at first.
        VmConf().remember()
        val about = open()
        assertEquals("关于", about.text(R.id.actionbar_txt_title))
        assertEquals("版本号：V1.0.0", about.text(R.id.tv_version_name))
        assertEquals(about.getString(R.string.app_name), about.text(R.id.tv_app_name))
        assertEquals("示例数码工作室\n@All Rights Reserved.", about.text(R.id.tv_copy_right))
        Gson().fromJson("{\"companyName\":\"某某科技\"}", VmConf::class.java).remember()
        assertEquals("某某科技\n@All Rights Reserved.", open().text(R.id.tv_copy_right))
        // With the config flag set the built-in name shows again, even though a company name is
        // stored.
        App.configRemb().putConfigFlag(true).save()
        assertEquals("示例数码工作室\n@All Rights Reserved.", open().text(R.id.tv_copy_right))

        // Each link row opens BrowserActivity with its URL in the "url" extra.
        for ((id, url) in mapOf(R.id.tv_service to LinkUrls.agreementUrl, R.id.tv_privacy_policy to LinkUrls.privacyUrl)) {
            about.tap(id)
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
        about.tap(R.id.tv_version_name)
        val found = ArrayList<View>()
        shownDialog()!!.window!!.decorView.findViewsWithText(found, "已是最新版本", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        // The version row only shows a dialog; no activity is started.
        assertEquals(null, about.next())

        about.tap(R.id.tv_back)
        assertTrue(about.isFinishing)
        // The second back button is checked on a fresh page, since the first page is already
        // finishing.
        val other = open()
        other.tap(R.id.actionbar_click_back)
        assertTrue(other.isFinishing)
    }
}
