/*
 * Pairs a weakly held tracked view with the publisher of its session; both are fixed at
 * construction, so the pairing never changes.
 */
package app.session;

import app.publisher.SessionPublisher;
import app.view.AdViewReference;

/** A tracked ad view and the publisher of its session. */
public final class TrackedSession {
    public final AdViewReference viewRef;
    public final SessionPublisher publisher;

    public TrackedSession(AdViewReference viewRef, SessionPublisher publisher) {
        this.viewRef = viewRef;
        this.publisher = publisher;
    }
}
