/*
 * An immutable pair, so a query's status and its purchase list travel together; the wildcard list
 * keeps whatever element type the query produced.
 */
package app.util;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** The answer to a purchases query: its result and the purchases found. */
public final class PurchasesQueryResult {
    public final BillingResult billingResult;
    public final List<?> purchases;

    public PurchasesQueryResult(BillingResult billingResult, List<?> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
