/*
 * A Runnable that, when run, records the source task as pending on the connection it was built
 * with.
 */
package r1;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Posts a request on a connection, tracking source among its pending tasks. */
public final class h implements Runnable {
    public final k_2 a;
    public final TaskCompletionSource<?> b;
    public final TaskCompletionSource<?> c;
    public final q1.e d;

    public h(k_2 connection, TaskCompletionSource<?> source, TaskCompletionSource<?> result, q1.e request) {
        this.a = connection;
        this.b = source;
        this.c = result;
        this.d = request;
    }

    @Override
    public void run() {
        // HashSet is not thread-safe, so every access to e must hold the lock object f, as this
        // one does.
        synchronized (a.f) {
            a.e.add(b);
        }
    }
}
