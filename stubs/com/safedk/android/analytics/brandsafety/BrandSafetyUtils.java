// Stand-in for SafeDK's BrandSafetyUtils: ad clicks are not recorded.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
