/*
 * Pairs a view, wrapped in an AdViewReference, with its session listener and the canonical name of
 * the view's class. All three are fixed at construction.
 */
package app.visibility;

import android.view.View;

import app.session.SessionListener;
import app.view.AdViewReference;

public final class TrackedEntry {

    public final SessionListener listener;
    public final AdViewReference adSession;
    public final String className;

    public TrackedEntry(View view, SessionListener listener) {
        this.adSession = new AdViewReference(view);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        this.className = view.getClass().getCanonicalName();
        this.listener = listener;
    }
}
