package r1;

import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/** A connection to a Play Store service: e holds the pending tasks, guarded by f. */
public final class k_2 {
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
    public final Object f = new Object();
    public final Handler handler;

    public k_2(Handler handler) {
        this.handler = handler;
    }

    /** The handler requests run on. */
    public Handler a() {
        return handler;
    }
}
