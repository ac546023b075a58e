/*
 * Holds a single JsRequest in a final field fixed at construction.
 */
package webview.bridge;

public final class BridgeHolder {

    public final JsRequest bridge;

    public BridgeHolder(JsRequest bridge) {
        this.bridge = bridge;
    }
}
