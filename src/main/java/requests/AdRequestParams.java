/*
 * An app-open ad callback that writes one info log line per outcome: shown, not shown, or closed.
 * No other state is changed.
 */
package requests;

import android.util.Log;

import ads2.AppOpenAdCallback;

/**
 * The request behind an app-open ad shown when the app comes back to the foreground: nothing waits
 * on its outcome, so each answer is only logged.
 */
public final class AdRequestParams implements AppOpenAdCallback {
    public final int kind;

    public AdRequestParams(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
        Log.i("dev.tag", "AdOpenManager onStart: OpenAd shown");
    }

    @Override
    public void onFailure2() {
        Log.i("dev.tag", "AdOpenManager onStart: OpenAd not shown");
    }

    @Override
    public void onSuccess() {
        // Success is logged as the ad being closed, so here onSuccess means the ad was dismissed
        // after showing.
        Log.i("dev.tag", "AdOpenManager onStart: OpenAd closed");
    }
}
