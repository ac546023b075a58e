/*
 * State for one WebView bridge: owner, view, interface name, base URL and content type, fixed at
 * construction, plus a list of pending calls and a map of callbacks that both start empty.
 */
package webview.bridge;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public final class BridgeSession {
    public final BridgeOwner owner;
    public final WebView webView;
    public final ContentType contentType;
    public final String interfaceName;
    public final String baseUrl;
    /**
     * Both collections are raw types, so their entries are untyped and need casts when read.
     */
    public final ArrayList pendingCalls = new ArrayList();
    public final HashMap callbacks = new HashMap();

    public BridgeSession(BridgeOwner owner, WebView webView, String interfaceName,
                         String baseUrl, ContentType contentType) {
        this.owner = owner;
        this.webView = webView;
        this.contentType = contentType;
        this.interfaceName = interfaceName;
        this.baseUrl = baseUrl;
    }
}
