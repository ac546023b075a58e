/*
 * Enum of invoke modes whose toString returns the lowercase tag, such as "none"; NONE is the
 * fallback BridgeConfig uses in place of null.
 */
package webview.bridge;

public enum InvokeMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    InvokeMode(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
