// Stand-in for the obfuscated class com.applovin.impl.sdk.ad.f: a picks which app detail is read.
// Built with a kind, it is also the app's activity-result callback for kinds 14 (store page from
// CheckUpdateActivity), 15 (overlay settings from SettingActivity) and 20 (history and battery
// saver screens from home), whose results need no handling.
package com.applovin.impl.sdk.ad;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class f implements ActivityResultCallback<ActivityResult> {
    public int a;

    public f(int a) {
        this.a = a;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
