/*
 * Callback pair reporting whether initialization succeeded or failed with an AdError.
 */
package app.mediation;

import com.google.android.gms.ads.AdError;

public interface InitializeListener {

    void onInitializeSuccess();

    void onInitializeError(AdError error);
}
