/*
 * Immutable scheduling settings for one priority: a base delay, an upper delay bound and the flags
 * a job waits for. The flag set is stored as passed, not copied.
 */
package scheduling;

import java.util.Set;

/** How soon work of one priority runs: after delta ms, at most maxAllowedDelay ms, under flags. */
public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulingFlag> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<SchedulingFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
