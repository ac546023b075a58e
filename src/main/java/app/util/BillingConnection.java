/*
 * Keeps the context and helper it is given; startConnection ignores its listener, so that listener
 * never receives a result.
 */
package app.util;

import android.content.Context;

import app.billing.BillingHelper;
import app.callbacks.CallbackAdapter;

/**
 * The connector's link to the store. No store is reachable here, so startConnection never
 * reports a connection and nothing is owned.
 */
public final class BillingConnection {
    public final Context context;
    public final BillingHelper helper;

    public BillingConnection(Context context, BillingHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * Returns at once; the listener is neither stored nor called.
     */
    public void startConnection(CallbackAdapter listener) {
    }
}
