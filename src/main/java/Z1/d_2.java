/*
 * Holds the cached config container as a Task, which may still be pending.
 */
package Z1;

import com.google.android.gms.tasks.Task;

/** Cache of a config container; c is the task giving the cached one. */
public class d_2 {
    public Task<f> c;
}
