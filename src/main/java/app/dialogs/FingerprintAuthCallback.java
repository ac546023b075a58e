/*
 * Turns fingerprint results into changes on the anti-theft screen, reached through the listener's
 * activity. A failed match shows the error icon with a shake and schedules delayedClickAction one
 * second later. A success shows the success icon and schedules deferredActionRunner half a second
 * later. Error code 7 marks fingerprint as locked and switches to the pattern lock. Each callback
 * logs under the BH_AntiTheft tag.
 */
package app.dialogs;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;

import app.batteryinfo.AntiTheftVolumeListener;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public CancellationSignal cancellationSignal;
    public final AntiTheftVolumeListener antiTheftHost;
    public final FingerprintManager fingerprintManager;

    public FingerprintAuthCallback(FingerprintManager fingerprintManager2, AntiTheftVolumeListener antiTheftVolumeListener) {
        this.fingerprintManager = fingerprintManager2;
        this.antiTheftHost = antiTheftVolumeListener;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        AntiTheftVolumeListener antiTheftVolumeListener = this.antiTheftHost;
        antiTheftVolumeListener.getClass();
        Log.i("BH_AntiTheft", "Fingerprint onError = " + i + " / " + charSequence);
        // Code 7 is the platform's lockout after too many attempts; other error codes are only
        // logged.
        if (i == 7) {
            AntiTheftActivity antiTheftActivity = antiTheftVolumeListener.activity;
            antiTheftActivity.fingerprintLocked = true;
            AntiTheftActivity.switchToPatternLock(antiTheftActivity);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        AntiTheftVolumeListener antiTheftVolumeListener = this.antiTheftHost;
        antiTheftVolumeListener.getClass();
        Log.i("BH_AntiTheft", "Fingerprint onAuthenticationFailed");
        AntiTheftActivity antiTheftActivity = antiTheftVolumeListener.activity;
        // Reacts only when the screen has recorded a fingerprint; removing the pending
        // delayedClickAction before reposting keeps one callback, which runs one second after the
        // latest failure.
        if (antiTheftActivity.isHasFingerPrint) {
            antiTheftActivity.imgFingerprint.setImageResource(R.drawable.ic_fingerprint_error);
            antiTheftActivity.imgFingerprint.startAnimation(antiTheftActivity.shakePasswordError);
            antiTheftActivity.imgFingerprint.removeCallbacks(antiTheftActivity.delayedClickAction);
            antiTheftActivity.imgFingerprint.postDelayed(antiTheftActivity.delayedClickAction, 1000);
            // Shows the fingerprint icon in place of the animation view, as the success path also
            // does.
            antiTheftActivity.imgFingerprint.setVisibility(View.VISIBLE);
            antiTheftActivity.mAnimateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        this.antiTheftHost.getClass();
        Log.i("BH_AntiTheft", "Fingerprint onAuthenticationHelp = " + charSequence);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        AntiTheftVolumeListener antiTheftVolumeListener = this.antiTheftHost;
        antiTheftVolumeListener.getClass();
        Log.i("BH_AntiTheft", "Fingerprint onAuthenticated");
        AntiTheftActivity antiTheftActivity = antiTheftVolumeListener.activity;
        antiTheftActivity.imgFingerprint.setImageResource(R.drawable.ic_fingerprint_success);
        // Cancels a pending error reset so it cannot overwrite the success icon. The deferred
        // action runs 500 ms later instead.
        antiTheftActivity.imgFingerprint.removeCallbacks(antiTheftActivity.delayedClickAction);
        antiTheftActivity.imgFingerprint.postDelayed(antiTheftActivity.deferredActionRunner, 500);
        antiTheftActivity.imgFingerprint.setVisibility(View.VISIBLE);
        antiTheftActivity.mAnimateView.setVisibility(View.INVISIBLE);
    }
}
