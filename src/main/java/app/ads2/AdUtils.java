/*
 * Static helpers for the ad layer. They convert dp to pixels, read theme attributes, pick the SDK
 * key and decide whether to skip AdMob startup on low-RAM devices from remote config, format
 * today's date, and bind a native ad's assets into a NativeAdView. The methods share no state: the
 * remote-config helpers read RemoteConfig.getInstance() on each call, and setRippleBackground
 * takes its colors from resolveThemeAttr. bindNativeAd expects a layout whose view ids match the
 * ad_* resources and whose views have the types it casts to.
 */
package app.ads2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.RemoteConfig;
import drawables.RippleBackgroundDrawable;
import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class AdUtils {
    /**
     * Converts density-independent pixels to pixels with the display's density, then truncates
     * toward zero: 10 dp at density 2.75 gives 27.5, which is returned as 27.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, display);
    }

    // Prefers the remotely configured key, falling back to the bundled resource.
    public static String getSdkKey(ContextWrapper context) {
        String sdkKey = RemoteConfig.getInstance().getString("applovin_sdk_key");
        if (sdkKey.isEmpty()) {
            return context.getString(R.string.applovin_sdk_key);
        }
        return sdkKey;
    }

    /**
     * Resolves the attribute through the activity theme, following references. The boolean result
     * of resolveAttribute is not checked, so tv.data is returned as it stands.
     */
    public static int resolveThemeAttr(Activity activity, int attrRes) {
        TypedValue tv = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(attrRes, tv, true);
        return tv.data;
    }

    /**
     * Logs the raw current time to standard output, then returns today's date as a two-digit day,
     * two-digit month and four-digit year joined by hyphens, in the default time zone.
     */
    public static String currentDate() {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(currentTime);
        return formattedDate;
    }

    /**
     * Returns true when the remote flag skip_init_admob_sdk is set or the device's total RAM is
     * below the configured minimum.
     */
    public static boolean shouldSkipAdmobInit(MyApplication context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes and is divided by 1E09 to give decimal gigabytes. For example,
        // 2,500,000,000 bytes is 2.5, which is below the default 3.0, so the method returns true.
        // 4,000,000,000 bytes is 4.0, which returns false unless the flag is set.
        double totalMemory = memoryInfo.totalMem / 1E09;
        double ramMinConfig = RemoteConfig.getInstance().getDouble("min_ram_init_sdk");
        // Minimum RAM in GB when none is configured remotely
        if (ramMinConfig == 0.0d) {
            ramMinConfig = 3.0d;
        }
        boolean bool;
        if (RemoteConfig.getInstance().getBoolean("skip_init_admob_sdk") || totalMemory < ramMinConfig) {
            bool = true;
        } else {
            bool = false;
        }
        Log.i("dev.user", "isSkipInitAdmobSDK ram = " + totalMemory + " / skipInitSDK = " + bool);
        return bool;
    }

    public static void bindNativeAd(NativeAd ad, NativeAdView adView) {
        // The media view is registered only when the layout contains one. Every other asset view
        // is registered even when findViewById returns null, and the null checks below handle that
        // case.
        if (adView.findViewById(R.id.ad_media) != null) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        RatingBar ratingBar = (RatingBar) adView.findViewById(R.id.ad_stars);
        if (ratingBar != null) {
            // Tint the filled stars layer
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            if (stars != null) {
                // getDrawable(2) needs the progress drawable to have at least three layers.
                // SRC_ATOP limits the color to pixels the layer already draws.
                stars.getDrawable(2).setColorFilter(Color.parseColor("#FAA618"), PorterDuff.Mode.SRC_ATOP);
            }
        }

        if (adView.getHeadlineView() != null && ad.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        }
        if (!(adView.getMediaView() == null || adView.getMediaView() == null)) {
            adView.getMediaView().setMediaContent(ad.getMediaContent());
        }
        // Every optional asset follows the same pattern. A null asset hides its view with GONE;
        // otherwise the view is made VISIBLE and filled, so binding another ad into the same
        // adView restores views that were hidden earlier.
        if (ad.getBody() == null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
            }
            if (adView.getBodyView() != null) {
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
        }
        // The call-to-action view is cast to Button, so ad_call_to_action must be a Button or a
        // subclass of it.
        if (ad.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
            }
            if (adView.getCallToActionView() != null) {
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
        }
        if (ad.getIcon() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            }
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (ad.getPrice() == null) {
            if (adView.getPriceView() != null) {
                adView.getPriceView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getPriceView() != null) {
                adView.getPriceView().setVisibility(View.VISIBLE);
            }
            if (adView.getPriceView() != null) {
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }
        }
        if (ad.getStore() == null) {
            if (adView.getStoreView() != null) {
                adView.getStoreView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getStoreView() != null) {
                adView.getStoreView().setVisibility(View.VISIBLE);
            }
            if (adView.getStoreView() != null) {
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }
        }
        // getStarRating returns a Double, which floatValue narrows for RatingBar.setRating.
        if (ad.getStarRating() == null) {
            if (adView.getStarRatingView() != null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getStarRatingView() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            }
            if (adView.getStarRatingView() != null) {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (ad.getAdvertiser() == null) {
            if (adView.getAdvertiserView() != null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getAdvertiserView() != null) {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            }
            if (adView.getAdvertiserView() != null) {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // setNativeAd runs only after every asset view has been registered and filled, so the ad
        // is attached to the finished view.
        adView.setNativeAd(ad);
        // Video callbacks are attached only when the media content has a controller that reports
        // video; image-only ads skip this step.
        if (ad.getMediaContent() != null) {
            MediaContent mediaContent = ad.getMediaContent();
            VideoController vc = mediaContent.getVideoController();
            if (vc != null && vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoLifecycleListener());
            }
        }
    }

    // Gives the view a ripple background whose radius is half the action bar height.
    public static void setRippleBackground(Activity activity, ImageView background) {
        TypedValue tv = new TypedValue();
        // If the theme lacks actionBarSize, the view keeps its current background. Example: a 56
        // dp action bar at density 3 is 168 px, so each of the four radius arguments is 84 px.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
            int w = actionBarSize / 2;
            // The background and ripple colors come from the rd_backgroundColor and rd_rippleColor
            // theme attributes.
            background.setBackground(new RippleBackgroundDrawable(null, 300, resolveThemeAttr(activity, R.attr.rd_backgroundColor), 0, 0, 0, 0, 400, resolveThemeAttr(activity, R.attr.rd_rippleColor), new AccelerateInterpolator(), new DecelerateInterpolator(), 0, w, w, w, w, 0, 0, 0, 0));
        }
    }
}
