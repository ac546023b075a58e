/*
 * Tracks whether a web view's main page failed to load, and when loading ends it shows or hides
 * the no-connection label of the PolicyActivity held in target. onPageStarted clears the flag,
 * onReceivedError sets it, and onPageFinished reads it, so each load passes through them in that
 * order.
 */
package app.omid;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.PolicyActivity;

/**
 * Web view client of a screen's own page (kind 1: the privacy policy): the no-connection label shows
 * only while the page could not be loaded.
 */
public final class PageLoadListener extends WebViewClient {
    public final Object target;
    public final int kind;
    /**
     * Cleared at each page start, so a failed load does not leave the label showing after a later
     * successful one.
     */
    private boolean failed;

    public PageLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from sub-resources such as images or scripts are ignored, so a page missing one
        // image still hides the label.
        if (request.isForMainFrame()) {
            failed = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ((PolicyActivity) target).findViewById(R.id.tv_no_connection).setVisibility(failed ? View.VISIBLE : View.GONE);
    }
}
