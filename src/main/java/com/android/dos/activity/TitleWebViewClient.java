/*
 * When a page in WebActivity's WebView finishes loading, copies the page title into the activity's
 * tv_title. If the title is null or empty, the existing text is left as it is.
 */
package com.android.dos.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.dos.ViewIds;

public final class TitleWebViewClient extends WebViewClient {
    final WebActivity activity;

    TitleWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // show the page title in the toolbar
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView)this.activity.findCachedView(ViewIds.tv_title);
            tv_title.setText(title);
        }

    }
}
