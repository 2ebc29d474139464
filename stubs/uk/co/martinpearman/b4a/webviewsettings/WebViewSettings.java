// Stand-in for the WebViewSettings library: setters on a WebView's WebSettings.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebSettings;
import android.webkit.WebView;

// All of these setters still exist on android-all 35's WebSettings and on Robolectric's RoboWebSettings
// (setDatabasePath and setSavePassword are gone from the public SDK stubs but not from the platform).
public class WebViewSettings {

    private static WebSettings settings(Object webView) {
        return ((WebView) webView).getSettings();
    }

    public static void setAllowFileAccess(Object webView, boolean value) {
        settings(webView).setAllowFileAccess(value);
    }

    public static void setDatabaseEnabled(Object webView, boolean value) {
        settings(webView).setDatabaseEnabled(value);
    }

    public static void setDOMStorageEnabled(Object webView, boolean value) {
        settings(webView).setDomStorageEnabled(value);
    }

    public static void setGeolocationEnabled(Object webView, boolean value) {
        settings(webView).setGeolocationEnabled(value);
    }

    public static void setJavaScriptCanOpenWindowsAutomatically(Object webView, boolean value) {
        settings(webView).setJavaScriptCanOpenWindowsAutomatically(value);
    }

    public static void setSaveFormData(Object webView, boolean value) {
        settings(webView).setSaveFormData(value);
    }

    public static void setSavePassword(Object webView, boolean value) {
        settings(webView).setSavePassword(value);
    }

    public static void setSupportZoom(Object webView, boolean value) {
        settings(webView).setSupportZoom(value);
    }

    public static void setUseWideViewPort(Object webView, boolean value) {
        settings(webView).setUseWideViewPort(value);
    }

    public static void setMediaPlaybackRequiresUserGesture(Object webView, boolean value) {
        settings(webView).setMediaPlaybackRequiresUserGesture(value);
    }

    public static void setDatabasePath(Object webView, String path) {
        settings(webView).setDatabasePath(path);
    }
}
