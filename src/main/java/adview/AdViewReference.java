/*
 * Holds a view weakly, so this reference alone does not keep the view alive.
 */
package adview;

import android.view.View;

import java.lang.ref.WeakReference;

/** Weak reference to a session's view. */
public class AdViewReference extends WeakReference<View> {
    public AdViewReference(View view) {
        super(view);
    }
}
