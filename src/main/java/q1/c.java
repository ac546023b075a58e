/*
 * An immutable review-flow handle that subclasses b_2 and stores the launch PendingIntent and a
 * boolean flag set at construction.
 */
package q1;

import android.app.PendingIntent;

/** Review flow handle: a is the intent that starts the flow, b marks a flow that needs no launch. */
public final class c extends b_2 {
    public final PendingIntent a;
    public final boolean b;

    public c(PendingIntent intent, boolean noOp) {
        this.a = intent;
        this.b = noOp;
    }
}
