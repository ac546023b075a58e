/*
 * Holds a context and a kind, both fixed when built; an activity stored here stays reachable for
 * as long as the store does.
 */
package app.storage;

import android.content.Context;

/** Storage bound to a context. */
public final class ContextStore {
    public final Context context;
    public final int kind;

    public ContextStore(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
