/*
 * Gives subclasses one abstract update method and a shared single-thread executor, on which
 * submitted jobs run one at a time in submission order.
 */
package app.worker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Work run off the main thread whenever its broadcast arrives (BatteryEventReceiver kind 1). */
public abstract class UpdateWorker {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public abstract void update();
}
