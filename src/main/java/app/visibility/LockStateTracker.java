/*
 * Keeps the device lock state and tells tracked web views when it flips. updateLockState takes two
 * lock flags, and the device counts as locked if either one is set. Only a change from the
 * previous combined state sends setDeviceLockState, with locked or unlocked, through JsBridge.
 * Both flags are stored on every call, even when no message goes out.
 */
package app.visibility;

import app.publisher.SessionPublisher;
import app.session.TrackedSession;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

public final class LockStateTracker {
    public static final LockStateTracker instance;
    public WeakReference viewRef;
    public boolean locked;
    public boolean screenLocked;

    static {
        LockStateTracker tracker = new LockStateTracker();
        tracker.locked = false;
        tracker.screenLocked = false;
        instance = tracker;
    }

    public final void updateLockState(boolean keyguardLocked, boolean locked) {
        boolean newState;
        // Example: with previous flags false and false, a call with (true, false) gives newState
        // true against wasLocked false, so locked is sent. A later call with (false, true) stays
        // locked and sends nothing.
        if (!locked && !keyguardLocked) {
            newState = false;
        } else {
            newState = true;
        }

        // The previous state is screenLocked or locked. Both fields are updated below.
        boolean wasLocked = this.screenLocked;
        if (!wasLocked) {
            wasLocked = this.locked;
        }
        this.screenLocked = keyguardLocked;
        this.locked = locked;

        if (newState != wasLocked) {
            Iterator iterator = Collections.unmodifiableCollection(TrackedViews.instance.webViews).iterator();

            while (iterator.hasNext()) {
                TrackedSession trackedSession = (TrackedSession) iterator.next();
                SessionPublisher publisher = trackedSession.publisher;
                // Sessions whose WebView has been collected are skipped.
                if (publisher.webViewRef.get() != null) {
                    String state = "unlocked";
                    if (newState) {
                        state = "locked";
                    }

                    JsBridge.instance.invokeBridge(publisher.getWebView(), "setDeviceLockState", state);
                }
            }

        }
    }
}
