/*
 * A WebViewClient tied to a session and an integer kind. It overrides no callbacks, so pages load
 * with the default client behaviour.
 */
package session;

import android.webkit.WebViewClient;

/** Web view client of a session's own web view. */
public final class PageLoadListener extends WebViewClient {
    public final AdSession session;
    public final int kind;

    public PageLoadListener(AdSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }
}
