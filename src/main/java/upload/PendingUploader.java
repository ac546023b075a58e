/*
 * Holds an untyped event store and a Scheduler, both assigned directly by callers.
 */
package upload;

import routing.DeliveryContext;

public final class PendingUploader {
    public interface Scheduler {
        void schedule(DeliveryContext context, int attempt, boolean force);
    }

    public Object eventStore;
    public Scheduler scheduler;
}
