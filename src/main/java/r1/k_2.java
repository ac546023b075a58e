/*
 * Abstract connection state: a set of pending task sources, the lock that guards it, and the
 * handler that subclasses supply.
 */
package r1;

import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/** A connection to a Play Store service: e holds the pending tasks, guarded by f. */
public abstract class k_2 {
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
    /**
     * Any code that reads or changes e must synchronize on this object first.
     */
    public final Object f = new Object();

    /** The handler requests run on. */
    public abstract Handler a();
}
