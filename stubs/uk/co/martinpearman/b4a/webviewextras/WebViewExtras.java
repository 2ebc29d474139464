// Stand-in for the WebViewExtras library: chrome client, JavaScript bridge, cache and script calls.
package uk.co.martinpearman.b4a.webviewextras;

import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class WebViewExtras {

    public static void addWebChromeClient(BA ba, Object webView, String eventName) {
        ((WebView) webView).setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage m) {
                BA.Log(m.message() + " (" + m.sourceId() + ":" + m.lineNumber() + ")");
                return true;
            }
        });
    }

    public static void addJavascriptInterface(BA ba, Object webView, String jsName) {
        ((WebView) webView).addJavascriptInterface(new JavascriptBridge(ba, webView), jsName);
    }

    public static void clearCache(Object webView, boolean includeDiskFiles) {
        ((WebView) webView).clearCache(includeDiskFiles);
    }

    public static void executeJavascript(Object webView, String js) {
        ((WebView) webView).evaluateJavascript(js, null);
    }

    /** The object the page sees: CallSub raises a sub on ba and returns its result as text. */
    public static class JavascriptBridge {
        private final BA ba;
        private final Object webView;

        JavascriptBridge(BA ba, Object webView) {
            this.ba = ba;
            this.webView = webView;
        }

        @JavascriptInterface
        public String CallSub(String sub, boolean callUIThread) {
            return call(sub, callUIThread, new Object[0]);
        }

        @JavascriptInterface
        public String CallSub(String sub, boolean callUIThread, String p1) {
            return call(sub, callUIThread, new Object[] {p1});
        }

        @JavascriptInterface
        public String CallSub(String sub, boolean callUIThread, String p1, String p2) {
            return call(sub, callUIThread, new Object[] {p1, p2});
        }

        private String call(final String sub, boolean callUIThread, final Object[] params) {
            Callable<Object> c = new Callable<Object>() {
                public Object call() {
                    return ba.raiseEvent(webView, sub, params);
                }
            };
            Object r;
            try {
                if (callUIThread && Looper.myLooper() != Looper.getMainLooper()) {
                    // From the page's bridge thread: run on the main looper and wait for the result.
                    FutureTask<Object> task = new FutureTask<Object>(c);
                    BA.handler.post(task);
                    r = task.get();
                } else {
                    r = c.call();
                }
            } catch (ExecutionException e) {
                Throwable t = e.getCause();
                throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return r == null ? null : String.valueOf(r);
        }
    }
}
