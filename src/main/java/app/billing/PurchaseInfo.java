/*
 * Wraps one Purchase, set once; BillingHelper.toPurchaseInfo builds it.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

/** A purchase as the connector reports it to its listeners. */
public final class PurchaseInfo {
    public final Purchase purchase;

    public PurchaseInfo(Purchase purchase) {
        this.purchase = purchase;
    }
}
