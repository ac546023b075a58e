package webview.bridge;

/** Party that runs a bridge session. */
public interface BridgeOwner {
}
