/*
 * Tracks whether content is visible and records when it last became visible. onStateChanged acts
 * only on a change from hidden to visible. It stamps the current time if that time is later than
 * the last stamp and, when hasListeners is set, gives each tracked view's publisher its own copy
 * of that time. visible is updated on every call, so repeated calls reporting visible do nothing
 * more.
 */
package app.visibility;

import app.publisher.SessionPublisher;
import app.session.TrackedSession;
import app.state.StateNotifier;
import app.time.TimeSource;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class ViewStateTracker implements StateListener {

    public static final ViewStateTracker instance;
    public StateNotifier dispatcher;
    public TimeSource session;
    public Date lastChange;
    public boolean hasListeners;
    public boolean visible;

    static {
        StateNotifier notifier = new StateNotifier(1);
        ViewStateTracker tracker = new ViewStateTracker();
        tracker.session = new TimeSource(3);
        tracker.dispatcher = notifier;
        instance = tracker;
    }

    @Override
    public final void onStateChanged(boolean nowVisible) {
        // Only a transition to visible with a newer timestamp is pushed to the tracked sessions
        if (!this.visible && nowVisible) {
            Date now = new Date();
            Date previous = this.lastChange;
            boolean changed;
            // If the clock has not moved past lastChange, or has moved back, the update is
            // blocked, so the stamps only ever increase.
            if (previous != null && !now.after(previous)) {
                changed = false;
            } else {
                changed = true;
            }

            if (changed) {
                this.lastChange = now;
                if (this.hasListeners) {
                    Iterator iterator = Collections.unmodifiableCollection(TrackedViews.instance.views).iterator();

                    while (iterator.hasNext()) {
                        TrackedSession trackedSession = (TrackedSession) iterator.next();
                        SessionPublisher publisher = trackedSession.publisher;
                        Date last = this.lastChange;
                        Date copy;
                        if (last != null) {
                            // Each publisher gets its own clone of the Date, so changing it cannot
                            // alter lastChange or another publisher's value.
                            copy = (Date) last.clone();
                        } else {
                            copy = null;
                        }

                        publisher.updateTimestamp(copy);
                    }
                }
            }
        }

        // Assigned last, so the check at the top compares against the value from the previous
        // call.
        this.visible = nowVisible;
    }
}
