/*
 * Owns one TaskCompletionSource, whose task completes when code holding this object sets its
 * result.
 */
package common;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingTask {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
}
