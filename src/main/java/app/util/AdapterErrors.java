/*
 * Every error built here carries the adapter's package name as its domain, so the error can be
 * traced back to this adapter.
 */
package app.util;

import com.google.android.gms.ads.AdError;

/** Errors reported by the Mintegral mediation adapter. */
public final class AdapterErrors {
    public static AdError create(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.mintegral");
    }
}
