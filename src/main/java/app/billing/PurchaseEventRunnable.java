/*
 * Bundles a purchase, a restored flag and a kind code for posting. All fields are final and set by
 * the one constructor.
 */
package app.billing;

/**
 * Posted on the main thread when a purchase is owned (restored tells whether it came from a query).
 * No listener is registered with the connector in this app, so there is no one to tell.
 */
public final class PurchaseEventRunnable implements Runnable {
    public final BillingHelper helper;
    public final PurchaseInfo purchaseInfo;
    public final boolean restored;
    public final int kind;

    public PurchaseEventRunnable(BillingHelper helper, PurchaseInfo purchaseInfo, boolean restored, int kind) {
        this.helper = helper;
        this.purchaseInfo = purchaseInfo;
        this.restored = restored;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
