/*
 * Carries a purchase manager and a value to the UI thread; run is empty, so executing the task has
 * no effect on either one.
 */
package purchase;

/**
 * Runs on the UI thread after an acknowledged purchase: value is an owned product id, or 2 once
 * all are handled. PurchaseManager's listener takes no calls in this app, so there is no one to tell.
 */
public final class PurchaseUiTask implements Runnable {
    public final PurchaseManager manager;
    public final Object value;

    public PurchaseUiTask(PurchaseManager manager, Object value) {
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
