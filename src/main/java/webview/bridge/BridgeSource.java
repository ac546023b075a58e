package webview.bridge;

/** Kind of the content a bridge session serves. */
public interface BridgeSource {
}
