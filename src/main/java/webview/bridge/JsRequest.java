/*
 * Immutable pair fixed at construction, with no null checks; both fields are exposed directly.
 */
package webview.bridge;

import app.reference.ViewReference;
import app.session.AdSession;

/** An ad session: its ad view and the publisher of its state. */
public final class JsRequest {
    public final ViewReference adViewReference;
    public final AdSession adSession;

    public JsRequest(ViewReference adViewReference, AdSession adSession) {
        this.adViewReference = adViewReference;
        this.adSession = adSession;
    }
}
