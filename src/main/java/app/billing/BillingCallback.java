/*
 * Pairs a helper with a kind code; queryPurchases takes it as the target for purchases it finds.
 */
package app.billing;

/** Receives the purchases a query found for the helper; kind picks the product type's handling. */
public final class BillingCallback {
    public final BillingHelper helper;
    public final int kind;

    public BillingCallback(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }
}
