/*
 * A posted task whose fields are untyped; kind decides how they are cast when the task runs.
 */
package app.util;

import android.webkit.WebView;

import app.omid.WebViewBridge;
import app.visibility.JsBridge;

/**
 * Runs deferred work on the thread it is posted to. Kinds 7 and 8 evaluate the script ad in the web
 * view request, through JsBridge and WebViewBridge; store is the bridge that posted it.
 */
public final class EvaluateRunnable implements Runnable {
    public final Object store;
    public final Object request;
    public final Object ad;
    public final int kind;

    public EvaluateRunnable(Object store, Object request, Object ad, int kind) {
        this.store = store;
        this.request = request;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 7 or 8 does nothing; for those two, request must be a WebView and ad
        // a String, or the casts throw.
        switch (kind) {
            case 7:
                // WebView calls need the thread the view was created on, so this runnable must be
                // posted to that thread.
                JsBridge.evaluateScript((WebView) request, (String) ad);
                break;
            case 8:
                WebViewBridge.evaluateScript((WebView) request, (String) ad);
                break;
        }
    }
}
