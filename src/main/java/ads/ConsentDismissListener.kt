/*
 * Once the consent form closes, goes to the main screen if ads may be requested and no earlier
 * path already did; form errors are ignored.
 */
package ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(val activity: SplashBaseActivity) : ConsentForm.OnConsentFormDismissedListener {

    public override fun onConsentFormDismissed(formError: FormError?) {
        val activity = this.activity
        if (activity.consentInformation!!.canRequestAds()) {
            if (!activity.adsRequested.getAndSet(true)) {
                activity.navigateToMain()
            }
        }
    }
}
