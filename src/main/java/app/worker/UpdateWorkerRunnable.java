/*
 * Pairs a worker with a kind as a Runnable whose run calls the worker's update only when kind is
 * 2; any other kind makes run do nothing.
 */
package app.worker;

/** Runs a worker's job on UpdateWorker.executor; kind 2 is the update a broadcast asks for. */
public final class UpdateWorkerRunnable implements Runnable {
    public final UpdateWorker worker;
    public final int kind;

    public UpdateWorkerRunnable(UpdateWorker worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) worker.update();
    }
}
