// Stand-in for Firebase's AnalyticsConnectorRegistrar: the analytics connector it makes records nothing.
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(Object container) {
        return new Object();
    }
}
