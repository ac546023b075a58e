/*
 * Adapts InitializeListener to the Google mobile ads mediation callback. Success is passed through
 * as is; an error is logged as a warning under the Vungle adapter's tag and reported as failed
 * with the error's string form.
 */
package app.mediation;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitializeCallbackAdapter implements InitializeListener {

    public final InitializationCompleteCallback callback;

    public InitializeCallbackAdapter(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializeError(AdError error) {
        String errorMessage = error.toString();
        Log.w(VungleMediationAdapter.TAG, error.toString());
        callback.onInitializationFailed(errorMessage);
    }

    @Override
    public final void onInitializeSuccess() {
        callback.onInitializationSucceeded();
    }
}
