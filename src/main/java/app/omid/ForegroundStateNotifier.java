/*
 * Tells ad web views about foreground and background changes, and reports whether any active ad
 * view has window focus. notifyState goes through every session in SessionRegistry.sessions. For
 * each one whose view reference still resolves, it asks WebViewBridge to call the page's setState
 * with "foregrounded" or "backgrounded" and the session id. hasFocusedView checks only
 * activeSessions.
 */
package app.omid;

import android.view.View;

import java.util.Collection;
import java.util.Collections;

import app.reference.ViewReference;
import app.session.AdSession;
import app.state.StateNotifier;
import webview.bridge.JsRequest;

public final class ForegroundStateNotifier extends StateNotifier
{
    public final static ForegroundStateNotifier instance = new ForegroundStateNotifier(2);

    public ForegroundStateNotifier(int kind)
    {
        super(kind);
    }

    @Override
    public final void notifyState(boolean foreground)
    {
        final SessionRegistry sessionRegistry = SessionRegistry.instance;
        final Collection<JsRequest> sessions = Collections.unmodifiableCollection(sessionRegistry.sessions);

        for (final JsRequest JsRequest : sessions)
        {
            final AdSession adSession = JsRequest.adSession;
            // A cleared view reference means that session gets no state message.
            final Object adView = ((ViewReference) adSession.viewReference).get();

            if (adView != null)
            {
                final String state = foreground ? "foregrounded" : "backgrounded";
                final WebViewBridge webViewBridge = WebViewBridge.instance;
                webViewBridge.callBridge(adSession.getWebView(), "setState", state, adSession.sessionId);
            }
        }
    }

    @Override
    public final boolean hasFocusedView()
    {
        final SessionRegistry sessionRegistry = SessionRegistry.instance;
        final Collection<JsRequest> sessions = Collections.unmodifiableCollection(sessionRegistry.activeSessions);

        for (final JsRequest JsRequest : sessions)
        {
            final View adView = (View) JsRequest.adViewReference.get();

            // Returns on the first focused view; an empty list or no focused view gives false.
            if (adView != null && adView.hasWindowFocus())
            {
                return true;
            }
        }

        return false;
    }
}
