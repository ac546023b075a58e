/*
 * Enum of content kinds whose toString returns the stored lowercase tag, for example "html" for
 * HTML.
 */
package webview.bridge;

public enum ContentType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    ContentType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
