/*
 * Shows a web page in a WebView that is created in code. start puts the url and title into the
 * intent, and onCreate reads them back, sets the title bar, adds a JavaScript-enabled WebView to
 * the container and loads the url. The back key steps back through page history before closing.
 * onDestroy clears the WebView, detaches it and destroys it.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dos.ViewIds
import com.android.dos.base.BaseActivity
import com.marry.gdhl.zh.R

class WebActivity : BaseActivity() {

    private var webView: WebView? = null

    private fun initView() {
        // The url extra is required; starting without one throws here.
        val url: String = intent.getStringExtra("web.url")!!
        val title: String = intent.getStringExtra("web.title") ?: ""
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_title).text = title
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        webView = WebView(applicationContext)
        webView!!.layoutParams = layoutParams
        findViewById<LinearLayout>(ViewIds.ll_web_container).addView(webView)
        webView!!.settings.javaScriptEnabled = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView!!.webViewClient = TitleWebViewClient(this)
        webView!!.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initView()
    }

    override fun onDestroy() {
        if (webView != null) {
            webView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView!!.clearHistory()
            val parent: ViewGroup = webView!!.parent as ViewGroup
            parent.removeView(webView)
            // The WebView is detached from its parent before destroy is called. Setting the field
            // to null afterwards makes the null check skip any second pass.
            webView!!.destroy()
            webView = null
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                finish()
            }
            // Returns true in both cases, so the back press is consumed whether the page went back
            // or the activity finished.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * title may be null; initView then shows an empty title.
         */
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web.url", url)
            intent.putExtra("web.title", title)
            context.startActivity(intent)
        }
    }
}
