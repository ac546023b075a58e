/*
 * Base for publishers that push a session's state, such as its timestamp through updateTimestamp,
 * to a web view that is held only weakly.
 */
package app.publisher;

import android.webkit.WebView;

import java.util.Date;

import app.view.AdViewReference;

/** Publishes a tracked session's state to the web view held in webViewRef. */
public abstract class SessionPublisher {
    public AdViewReference webViewRef;
    public String sessionId;

    /**
     * Returns null once the web view has been collected, so callers must check the result before
     * using it.
     */
    public WebView getWebView() {
        return (WebView) this.webViewRef.get();
    }

    public abstract void updateTimestamp(Date date);
}
