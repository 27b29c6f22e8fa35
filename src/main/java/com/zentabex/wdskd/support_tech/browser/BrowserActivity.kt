package com.zentabex.wdskd.support_tech.browser

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zentabex.wdskd.R
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.view.ActionBarView

/**
 * Web page for one url. When the url is empty or its page cannot load, the bundled asset page given
 * at launch is shown instead, once; without one the WebView's own error page stays.
 */
class BrowserActivity : BaseAdaptActivity() {

    private var webView: WebView? = null
    private var actionBarView: ActionBarView? = null
    private var assetUrl: String? = null
    private var fellBack = false

    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun initViews() {
        val url = intent.getStringExtra(EXTRA_URL)
        assetUrl = intent.getStringExtra(EXTRA_ASSET_URL)
        val fixedTitle = intent.getStringExtra(EXTRA_TITLE)

        actionBarView = findView(R.id.browser_action_bar)
        actionBarView?.setBackClickListener { onBackPressed() }
            ?.setTitle(fixedTitle)

        webView = findView(R.id.browser_web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                if (request.isForMainFrame) {
                    loadFallback()
                }
            }

            @Deprecated("Called before API 23 only")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadFallback()
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                if (request.isForMainFrame && errorResponse.statusCode >= 400) {
                    loadFallback()
                }
            }
        }
        // The page's own title is shown unless the launch fixed one.
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (fixedTitle == null) {
                    actionBarView?.setTitle(title)
                }
            }
        }

        if (url.isNullOrBlank()) {
            loadFallback()
        } else {
            webView?.loadUrl(url)
        }
    }

    private fun loadFallback() {
        val asset = assetUrl
        if (fellBack || asset.isNullOrBlank()) {
            return
        }
        fellBack = true
        webView?.loadUrl(asset)
    }

    /**
     * Back walks the page history first and closes the page only when there is none.
     */
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_ASSET_URL = "assetUrl"
        private const val EXTRA_TITLE = "title"

        /**
         * @param assetUrl bundled page shown when [url] cannot load, e.g. "file:android_asset/privacy.html"
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, url: String, assetUrl: String? = null) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_ASSET_URL, assetUrl)
            context.startActivity(intent)
        }

        /**
         * Opens the customer-service chat under a fixed title.
         */
        @JvmStatic
        fun launchKefu(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, "在线客服")
            context.startActivity(intent)
        }
    }
}
