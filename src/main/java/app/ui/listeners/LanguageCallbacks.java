/*
 * Routes two ad callbacks to the language screen: execute confirms the chosen language, and
 * onClick shows the confirm ad. It holds no state beyond the activity.
 */
package app.ui.listeners;

import ads2.NativeClickListener;
import ads2.SimpleCallback;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;

public final class LanguageCallbacks implements SimpleCallback, NativeClickListener {
    public final LanguageActivity activity;

    public LanguageCallbacks(LanguageActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public void execute() {
        this.activity.confirmLanguage();
    }

    @Override
    public void onClick() {
        this.activity.showConfirmAd();
    }
}
