/*
 * Runnable base class that carries the time a task was submitted and its task context.
 */
package scheduling;

import tasks.TaskContext;

public abstract class BaseTask implements Runnable {
    public long submissionTime;

    public TaskContext context;

    public BaseTask(long submissionTime, TaskContext context) {
        this.submissionTime = submissionTime;
        this.context = context;
    }
}
