/*
 * Allocates two arrays of the given capacity, values and JobNode handles, both filled with nulls.
 */
package app.coroutine;

import execution.ExecutionContext;
import jobs.JobNode;

public final class ResultBuffer {
    public final Object[] values;
    public final JobNode[] handles;

    public ResultBuffer(int capacity, ExecutionContext context) {
        this.values = new Object[capacity];
        this.handles = new JobNode[capacity];
    }
}
