/*
 * Runnable that changes the visibility of ad containers in a BaseAdActivity, picked by the kind
 * code. Kind 0 shows the native views and kind 1 shows the native banner. Kinds 2 and 3 hide the
 * same views as kinds 0 and 1. Any other value asks AppLovinAdHelper to set up and load a banner
 * into the activity's bannerContainer. Every lookup is null-checked, so a layout that lacks some
 * of these ids is tolerated and only the views that are present change.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads2.AppLovinAdHelper;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class NativeAdVisibilityTask implements Runnable {
    public final int kind;
    public final BaseAdActivity activity;

    public NativeAdVisibilityTask(BaseAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCompatActivity host = this.activity;
                // The rlt_native container and up to four native ad cards are shown. The cast
                // requires rlt_native, if present, to be a RelativeLayout, or ClassCastException
                // is thrown before the null check.
                View nativeView = (RelativeLayout) host.findViewById(R.id.rlt_native);
                if (nativeView != null) {
                    nativeView.setVisibility(View.VISIBLE);
                }
                View cardView = host.findViewById(R.id.card_native_ad);
                if (cardView != null) {
                    cardView.setVisibility(View.VISIBLE);
                }
                View cardView2 = host.findViewById(R.id.card_native_ad_2);
                if (cardView2 != null) {
                    cardView2.setVisibility(View.VISIBLE);
                }
                View cardView3 = host.findViewById(R.id.card_native_ad_3);
                if (cardView3 != null) {
                    cardView3.setVisibility(View.VISIBLE);
                }
                View cardView4 = host.findViewById(R.id.card_native_ad_4);
                if (cardView4 != null) {
                    cardView4.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                // Only the native banner container changes; the native cards keep their current
                // visibility.
                View bannerView = (RelativeLayout) this.activity.findViewById(R.id.rlt_native_banner);
                if (bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                AppCompatActivity host2 = this.activity;
                // Mirror of kind 0: the same five ids are hidden instead of shown, under the same
                // RelativeLayout cast rule.
                View hiddenNativeView = (RelativeLayout) host2.findViewById(R.id.rlt_native);
                if (hiddenNativeView != null) {
                    // Hidden views keep their layout space instead of collapsing as GONE would.
                    hiddenNativeView.setVisibility(View.INVISIBLE);
                }
                View hiddenCardView = host2.findViewById(R.id.card_native_ad);
                if (hiddenCardView != null) {
                    hiddenCardView.setVisibility(View.INVISIBLE);
                }
                View hiddenCardView2 = host2.findViewById(R.id.card_native_ad_2);
                if (hiddenCardView2 != null) {
                    hiddenCardView2.setVisibility(View.INVISIBLE);
                }
                View hiddenCardView3 = host2.findViewById(R.id.card_native_ad_3);
                if (hiddenCardView3 != null) {
                    hiddenCardView3.setVisibility(View.INVISIBLE);
                }
                View hiddenCardView4 = host2.findViewById(R.id.card_native_ad_4);
                if (hiddenCardView4 != null) {
                    hiddenCardView4.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 3:
                // Mirror of kind 1 for the banner container alone.
                View hiddenBannerView = (RelativeLayout) this.activity.findViewById(R.id.rlt_native_banner);
                if (hiddenBannerView != null) {
                    hiddenBannerView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 3 takes this path and starts the banner load through the
                // AppLovinAdHelper singleton.
                AppLovinAdHelper instance = AppLovinAdHelper.getInstance();
                BaseAdActivity baseAdActivity = this.activity;
                instance.initAndLoadBanner(baseAdActivity, baseAdActivity.bannerContainer);
                return;
        }
    }
}
