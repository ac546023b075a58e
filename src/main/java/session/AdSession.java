/*
 * A base session that keeps an id, a platform code and a reference to its ad view. setUp and the
 * two request hooks are empty here, so a subclass that does not override them does nothing on
 * those calls.
 */
package session;

import org.json.JSONObject;

import adview.AdViewReference;
import webview.bridge.BridgeSession;
import webview.bridge.JsRequest;

/** A session publishing to the view held in viewReference; subclasses set it up and start it. */
public class AdSession {
    public final String id;
    public final int platform;
    /**
     * Starts as a reference to null, so no view is held until one is set.
     */
    public AdViewReference viewReference = new AdViewReference(null);

    public AdSession(String id, int platform) {
        this.id = id;
        this.platform = platform;
    }

    public void setUp() {
    }

    public void onRequest(JsRequest request, BridgeSession session) {
    }

    public void submitRequest(JsRequest request, BridgeSession session, JSONObject params) {
    }

    /** Lets go of the session's view. */
    public void scheduleRelease() {
        this.viewReference.clear();
    }
}
