/*
 * Holds the view weakly, so get returns null once nothing else keeps the view alive.
 */
package app.reference;

import java.lang.ref.WeakReference;

/** Weak reference to a session's ad view. */
public class ViewReference extends WeakReference<Object> {
    public ViewReference(Object view) {
        super(view);
    }
}
