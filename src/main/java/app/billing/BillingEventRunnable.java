/*
 * Carries one of two outcomes, picked by constructor. The failure form keeps the purchase info
 * with its response code. The connection form keeps the connected flag with its response code. All
 * fields are final and set once.
 */
package app.billing;

/**
 * Posted on the main thread with a billing outcome: a failed purchase with its response code, or
 * whether the store connection is up. No listener is registered with the connector in this app, so
 * there is no one to tell.
 */
public final class BillingEventRunnable implements Runnable {
    public final BillingHelper helper;
    public final PurchaseInfo purchaseInfo;
    public final boolean connected;
    public final int responseCode;

    public BillingEventRunnable(BillingHelper helper, PurchaseInfo purchaseInfo, int responseCode) {
        this.helper = helper;
        this.purchaseInfo = purchaseInfo;
        // The failure form always sets connected to false.
        this.connected = false;
        this.responseCode = responseCode;
    }

    public BillingEventRunnable(BillingHelper helper, boolean connected, int responseCode) {
        this.helper = helper;
        // The connection form always leaves purchaseInfo null, so a null purchaseInfo marks a
        // connection event.
        this.purchaseInfo = null;
        this.connected = connected;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
    }
}
