package webview.bridge;

/** Kind of the event a bridge session reports. */
public interface BridgeTarget {
}
