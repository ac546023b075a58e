/*
 * Immutable settings for one bridge link: source, target, primary and fallback invoke modes, and
 * whether calls run asynchronously.
 */
package webview.bridge;

public final class BridgeConfig {
    public final BridgeSource source;
    public final BridgeTarget target;
    public final InvokeMode primaryMode;
    public final InvokeMode fallbackMode;
    public final boolean async;

    public BridgeConfig(BridgeSource source, BridgeTarget target,
                 InvokeMode primaryMode, InvokeMode fallbackMode, boolean async) {
        this.source = source;
        this.target = target;
        this.primaryMode = primaryMode;
        // A null fallback becomes InvokeMode.NONE, so this field is never null; primaryMode is
        // stored as given.
        this.fallbackMode = fallbackMode != null ? fallbackMode : InvokeMode.NONE;
        this.async = async;
    }
}
