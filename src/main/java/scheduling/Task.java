/*
 * Schedulable unit that wraps a Runnable with its submission time and context. run delegates to
 * the wrapped block, and toString shows the block's class, hex address, time and context.
 */
package scheduling;

import coroutines.DebugStrings;
import tasks.TaskContext;

public final class Task extends scheduling.BaseTask {
    public final Runnable block;

    public Task(Runnable runnable, long submissionTime, TaskContext context) {
        super(submissionTime, context);
        this.block = runnable;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            this.context.getClass();
        }
    }

    @Override
    public final String toString() {
        return "Task[" + this.block.getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this.block) + ", " + this.submissionTime + ", " + this.context + ']';
    }
}
