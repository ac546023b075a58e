/*
 * One class serves both as an ActivityResultCallback and as a UMP consent-update failure listener,
 * with the int a set once at construction. onActivityResult leaves the result unused, and
 * onConsentInfoUpdateFailure writes a warning with the FormError's string form.
 */
package com.applovin.impl.sdk.ad;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The app's small callback chosen by kind (a): 14 (store page from CheckUpdateActivity), 15 (overlay
 * settings from SettingActivity) and 20 (history and battery saver screens from home) are
 * activity-result callbacks whose screens re-read their state on resume, so the result itself
 * needs no handling; 17 is the splash's consent-update failure, which is logged. MultiCallback also
 * reads a as the app detail to report.
 */
public class f implements ActivityResultCallback<ActivityResult>, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public int a;

    public f(int a) {
        this.a = a;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // String concatenation turns a null formError into the text "null" instead of throwing.
        Log.w("kim.hn", "Consent info update failed: " + formError);
    }
}
