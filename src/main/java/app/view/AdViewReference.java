/*
 * A weak holder typed to View, so get returns null once the view is collected.
 */
package app.view;

import android.view.View;

import java.lang.ref.WeakReference;

/** Weak reference to a tracked view. */
public class AdViewReference extends WeakReference<View> {
    public AdViewReference(View view) {
        super(view);
    }
}
