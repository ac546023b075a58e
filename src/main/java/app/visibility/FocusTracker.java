/*
 * A single StateNotifier subclass that reports app focus to tracked sessions. notifyState walks
 * the tracked web-view sessions and sends setState, with foregrounded or backgrounded and the
 * session id, through JsBridge. isAnyViewFocused reports whether any tracked view still exists and
 * has window focus.
 */
package app.visibility;

import android.view.View;

import app.publisher.SessionPublisher;
import app.session.TrackedSession;
import app.state.StateNotifier;

import java.util.Collections;
import java.util.Iterator;

public final class FocusTracker extends StateNotifier {

    public static final FocusTracker instance;

    static {
        instance = new FocusTracker(1);
    }

    @Override
    public final void notifyState(boolean foregrounded) {
        // Iterates a read-only wrapper over the shared list and skips sessions whose WebView has
        // already been collected.
        Iterator iterator = Collections.unmodifiableCollection(TrackedViews.instance.webViews).iterator();

        while (iterator.hasNext()) {
            TrackedSession trackedSession = (TrackedSession) iterator.next();
            SessionPublisher publisher = trackedSession.publisher;
            if (publisher.webViewRef.get() != null) {
                String state = "backgrounded";
                if (foregrounded) {
                    state = "foregrounded";
                }

                JsBridge.instance.invokeBridge(publisher.getWebView(), "setState", state, publisher.sessionId);
            }
        }

    }

    @Override
    public final boolean isAnyViewFocused() {
        boolean result = false;
        Iterator iterator = Collections.unmodifiableCollection(TrackedViews.instance.views).iterator();

        boolean focused;
        // The loop stops at the first view that has window focus and returns true. An empty list,
        // or one holding only collected or unfocused views, gives false.
        do {
            if (!iterator.hasNext()) {
                return result;
            }

            TrackedSession trackedSession = (TrackedSession) iterator.next();
            View view = (View) trackedSession.viewRef.get();
            if (view == null) {
                focused = false;
            } else {
                focused = view.hasWindowFocus();
            }
        } while (!focused);

        result = true;

        return result;
    }

    /**
     * The mode is passed unchanged to StateNotifier, and the shared instance uses 1.
     */
    public FocusTracker(int mode) {
        super(mode);
    }
}
