/*
 * Captures the handler's web view at construction, so a later change to handler.webView does not
 * change which view run destroys.
 */
package session;

import android.webkit.WebView;

import app.webjs.JsWebViewHandler;

/** Destroys the web view the handler held when this task was made. */
public final class RetryTask implements Runnable {
    public final WebView webView;

    public RetryTask(JsWebViewHandler handler) {
        this.webView = handler.webView;
    }

    @Override
    public void run() {
        this.webView.destroy();
    }
}
