/*
 * Abstract fetcher whose b takes a task, the minimum interval in seconds between fetches and extra
 * headers, and returns the fetch task.
 */
package Z1;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Fetches the config; h holds the fetch metadata. */
public abstract class i_2 {
    public n_2 h;

    public abstract Task<Object> b(Task<Object> task, long minimumFetchIntervalSeconds, Map<String, String> headers);
}
