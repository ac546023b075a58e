// Stand-in for Google Mobile Ads' LoadAdError; NO_FILL is what every load of this stand-in answers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
