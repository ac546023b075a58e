/*
 * Same shape as SessionPublisher but built on ViewReference; subclasses publish the last
 * foreground time through setLastForeground.
 */
package app.session;

import android.webkit.WebView;

import java.util.Date;

import app.reference.ViewReference;

/** Publishes an ad session's state to the web view held in viewReference. */
public abstract class AdSession {
    public ViewReference viewReference;
    public String sessionId;

    public WebView getWebView() {
        // The reference is weak, so this returns null once the view is collected, and the cast
        // throws if the view is not a WebView.
        return (WebView) this.viewReference.get();
    }

    public abstract void setLastForeground(Date date);
}
