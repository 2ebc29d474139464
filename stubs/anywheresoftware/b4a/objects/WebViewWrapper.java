// Stand-in for the B4A WebView: raises <name>_overrideurl and <name>_pagefinished.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(final BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        final String ev = this.eventName;
        getObject().getSettings().setJavaScriptEnabled(true);
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Boolean.TRUE.equals(ba.raiseEvent(view, ev + "_overrideurl", url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(view, ev + "_pagefinished", url);
            }
        });
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    /** The base URL "file:///" lets the page refer to local files; the page's URL is then "about:blank",
     *  Android's default for a null history URL, which Robolectric's WebView would leave null. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///", html, "text/html", "utf-8", "about:blank");
    }

    public String getUrl() {
        return getObject().getUrl();
    }

    public void Back() {
        getObject().goBack();
    }
}
