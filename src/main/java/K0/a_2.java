package K0;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

import ads2.NativeAdHolder;

/** Posted work on a loaded native ad; kind 28 fills the preload holder so AdsManager can use it. */
public final class a_2 implements Runnable {
    public final Object target;
    public final Activity activity;
    public final NativeAd nativeAd;
    public final int kind;

    public a_2(Object target, Activity activity, NativeAd nativeAd, int kind) {
        this.target = target;
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ((NativeAdHolder) target).nativeAd = nativeAd;
        }
    }
}
