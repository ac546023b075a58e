/*
 * Base class for a repeating job on its own single-thread scheduled executor. start schedules a
 * DelayedClickAction built around this timer: it runs at once, then again delay milliseconds after
 * each run ends. stop cancels that schedule. The volatile running flag makes repeated start or
 * stop calls do nothing.
 */
package app.ads2;

import actions.DelayedClickAction;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class PeriodicTimer {
    public final long delay;
    public volatile boolean running = false;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public long counter;
    public ScheduledFuture future = null;
    public final long timeout;
  
    public PeriodicTimer(long p_delay, long p_timeout) {
        this.delay = p_delay;
        this.timeout = p_timeout;
        this.counter = 0;
    }
  
    public abstract void onTick();
    public abstract void onFinish();
  
    public final void stop() {
        if (!running) return;
        // cancel(false) lets a run that is already in progress finish.
        this.future.cancel(false);
        this.running = false;
    }
  
    public final void start() {
       if (running) return;
       this.running = true;
       this.future = this.executor.scheduleWithFixedDelay(new DelayedClickAction(this, 18), 0, this.delay, TimeUnit.MILLISECONDS);
    }

}
