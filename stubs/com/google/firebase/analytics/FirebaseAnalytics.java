// Stand-in for Firebase Analytics: events are recorded nowhere (`a` is the event sink the callers log through).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    public final FirebaseAnalytics a = this;

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void zzy(String event, Bundle params) {
    }

    public static class Event {
        public static final String AD_IMPRESSION = "ad_impression";
    }

    public static class Param {
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }
}
