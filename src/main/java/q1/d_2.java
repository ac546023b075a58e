/*
 * A ResultReceiver that completes its task when the review flow reports back, whatever the result
 * code or data; the handler passed to super chooses the thread this runs on.
 */
package q1;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Receives the review flow's result and completes the task waiting for it. */
public final class d_2 extends ResultReceiver {
    public final TaskCompletionSource<Void> a;

    public d_2(Handler handler, TaskCompletionSource<Void> source) {
        super(handler);
        this.a = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // trySetResult is used instead of setResult, so a result that arrives after the task has
        // completed is ignored rather than throwing.
        a.trySetResult(null);
    }
}
