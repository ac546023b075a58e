/*
 * Static bridge that hands an alternative-billing ActivityResult straight to the activity's zza,
 * adding no logic of its own.
 */
package com.android.billingclient.api;

import androidx.activity.result.ActivityResult;

/** Reaches ProxyBillingActivityV2's own handling of the alternative-billing dialog's result. */
public final class ProxyBillingResults {
    public static void onAlternativeBillingOnlyResult(ProxyBillingActivityV2 activity, ActivityResult result) {
        activity.zza(result);
    }
}
