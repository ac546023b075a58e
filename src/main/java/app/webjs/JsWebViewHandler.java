/*
 * Drives an ad session through a JavaScript-enabled WebView that setUp builds with content and
 * file access off and a page-load listener, then runs each value of the constructor's map in it as
 * a script. setUp records when it finished, and scheduleRelease uses that time to post a RetryTask
 * so the run ends about four seconds after setUp, then drops the WebView. onRequest sends the
 * bridge session's callbacks as JSON parameters to submitRequest.
 */
package app.webjs;

import session.AdSession;
import session.PageLoadListener;
import session.RetryTask;
import adview.AdViewReference;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.omid.AppContext;
import app.omid.WebViewBridge;
import webview.bridge.BridgeSession;
import webview.bridge.JsRequest;

public final class JsWebViewHandler extends AdSession {
    public final Map params;
    /**
     * System.nanoTime taken at the end of setUp; null until setUp has run.
     */
    public Long startTime = null;
    public WebView webView;

    public JsWebViewHandler(final String jsInfo, final Map rawParams) {
        // The platform code is fixed at 1 for this handler.
        super(jsInfo, 1);
        this.params = rawParams;
    }

    @Override
    public final void onRequest(final JsRequest request, final BridgeSession session) {
        final JSONObject params = new JSONObject();
        final Map handlers = Collections.unmodifiableMap(session.callbacks);

        // each registered callback goes into the request's parameters under its own key
        for (final Object it : handlers.keySet()) {
            try {
                // A put that throws JSONException drops only that entry; the others still go in.
                params.put(String.valueOf(it), handlers.get(it));
            } catch (JSONException ignored) {
            }
        }

        submitRequest(request, session, params);
    }

    @Override
    public final void scheduleRelease() {
        super.scheduleRelease();
        long diffMs;
        if (startTime == null) {
            // With no setUp time the delay falls to the 2000 ms floor.
            diffMs = 4000L;
        } else {
            // For example, setUp 1500 ms ago gives a diff of 1500 and a delay of 2500 ms.
            diffMs = TimeUnit.MILLISECONDS
                    .convert(System.nanoTime() - startTime, TimeUnit.NANOSECONDS);
        }
        // wait until 4 s after setUp, but at least 2 s from now
        final long delayMs = Math.max(4000L - diffMs, 2000L);
        // The no-argument Handler uses the calling thread's Looper, so RetryTask runs on that
        // thread.
        final Handler mainHandler = new Handler();
        mainHandler.postDelayed(new RetryTask(this), delayMs);
        webView = null;
    }

    @Override
    public final void setUp() {
        webView = new WebView(AppContext.instance.context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new PageLoadListener(this, 3));

        // The inherited viewReference now points at this new view.
        viewReference = new AdViewReference(webView);

        if (webView != null && !TextUtils.isEmpty(null)) {
            try {
                webView.evaluateJavascript(null, null);
            } catch (IllegalStateException e) {
                webView.loadUrl("javascript: null");
            }
        }

        final Map params = this.params;
        // each parameter's script is run in the new web view, like the service script above
        for (final Object it : params.keySet()) {
            WebViewBridge.evaluateScript(webView, String.valueOf(params.get(it)));
        }

        // Set only after the scripts are queued, so the release delay counts from here.
        startTime = System.nanoTime();
    }
}
