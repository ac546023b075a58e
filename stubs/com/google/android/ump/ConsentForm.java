// Stand-in for Google UMP's ConsentForm (its dismiss listener; no form is ever shown).
package com.google.android.ump;

/**
 * Lacks UMP's show method.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
