/*
 * Bundles the g manager and two task completion sources for one review request. All three are
 * fixed at construction, and the class has no behaviour of its own.
 */
package q1;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A review-flow request to the service, completing source with its result. */
public final class e {
    public final g a;
    public final TaskCompletionSource<?> b;
    public final TaskCompletionSource<?> c;

    public e(g manager, TaskCompletionSource<?> source, TaskCompletionSource<?> result) {
        this.a = manager;
        this.b = source;
        this.c = result;
    }
}
