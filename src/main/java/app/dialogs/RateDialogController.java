/*
 * Builds and drives a bottom-anchored rating dialog for a BaseAdActivity, with five star buttons,
 * an exit button, a rate button, and either a native ad card or an animation view next to the
 * text. showDialog must run first: it creates the AppDialog, inflates the layout, fills the view
 * fields and attaches a StarClickListener to each button. showPrompt then fills the texts for
 * either a star prompt or an exit confirmation and shows the dialog. loadNativeAd decides whether
 * the ad card is used, and showAdLayout, showLottieLayout and updateLayout swap and size the ad
 * and animation views for the current orientation. The public fields are state shared with
 * StarClickListener, which reads and changes them on every tap.
 */
package app.dialogs;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.annotation.SuppressLint;

import app.util.AppUtils;
import app.util.TextStyler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads.BaseAdActivity;
import ads2.AdsManager;
import config.RemoteConfig;
import app.ui.AppDialog;
import app.battery2.AppDataBase;

@SuppressLint("NonConstantResourceId")
public final class RateDialogController {

    /**
     * Host screen, used for inflation, resources and the ad loader; StarClickListener also checks
     * whether it is a BatteryActivity.
     */
    public final BaseAdActivity activity;

    public AppDialog dialog;

    public LinearLayout viewDialog, contentLayout;

    public TextView titleText, contentText, exitText, rateText;

    public ImageView star1, star2, star3, star4, star5;

    public View lottieView, nativeAdView, starView;

    public RelativeLayout rootLayout;

    /**
     * Set by any star tap; once a star is chosen, a low rating makes the rate button open the
     * feedback mail intent instead of shaking the stars.
     */
    public boolean ratingSelected = false;
    /**
     * exitMode comes from showDialog and picks the Exit or Cancel label; highRating is true only
     * after a four- or five-star tap and routes the rate button to the review flow.
     */
    public boolean exitMode, highRating = false;
    /**
     * Holds showPrompt's argument: true means the star prompt is on screen and false means the
     * exit confirmation, and the listener branches on it.
     */
    public boolean rated;

    /**
     * Null until showDialog assigns it; the listener writes a flag through it on low-rating
     * feedback.
     */
    public AppDataBase prefs;

    /**
     * Set by loadNativeAd; showPrompt and updateLayout use it to choose the ad card over the
     * animation view.
     */
    public boolean showingNativeAd = false;

    /**
     * Both are set on the first showPrompt call; until then, a loadNativeAd call without
     * forceReload loads nothing.
     */
    public boolean timerStarted;
    public long lastAdLoadTime = 0;

    public RateDialogController(BaseAdActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the ad card, shows the animation and clears the panel background, then re-runs
     * updateLayout so the sizes match the non-ad case.
     */
    public void showLottieLayout() {
        showingNativeAd = false;
        if (nativeAdView != null) nativeAdView.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        viewDialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_transparent));
        updateLayout();
    }

    /**
     * Looks the text views up again from rootLayout, so it only works after showDialog has
     * inflated the layout.
     */
    public void applyFonts(TextStyler textFontApplier) {
        textFontApplier.applyHeadingStyle(rootLayout.findViewById(R.id.tv_title));
        textFontApplier.applyBodyStyle(rootLayout.findViewById(R.id.content_dialog));
        textFontApplier.applyHeadingStyle(rootLayout.findViewById(R.id.tv_exit));
        textFontApplier.applyHeadingStyle(rootLayout.findViewById(R.id.tv_rate));
    }

    @SuppressLint("InflateParams")
    public void showDialog(boolean showExit, AppDataBase appPrefs, TextStyler textFontApplier) {
        // Resets the selection on each show so an earlier star choice does not carry over into a
        // new dialog.
        highRating = false;
        ratingSelected = false;
        exitMode = showExit;

        dialog = new AppDialog(activity);

        prefs = appPrefs;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An early return here or below leaves every view field null, so showPrompt and
        // updateLayout must not be called afterwards.
        if (dialog.getWindow() == null) return;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        // Inflated with no parent; the real sizing comes from the window layout set after
        // setContentView.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_rate_app, null, false);

        // Taps outside the dialog do not close it, so the exit and rate buttons are the visible
        // ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootLayout);

        // A transparent window background lets the layout's own drawable show, and the full width
        // with bottom gravity makes it a bottom sheet.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        viewDialog = rootLayout.findViewById(R.id.view_dialog);
        titleText = rootLayout.findViewById(R.id.tv_title);
        contentText = rootLayout.findViewById(R.id.content_dialog);
        exitText = rootLayout.findViewById(R.id.tv_exit);
        rateText = rootLayout.findViewById(R.id.tv_rate);
        FrameLayout btnExit = rootLayout.findViewById(R.id.btn_exit);
        FrameLayout btnRate = rootLayout.findViewById(R.id.btn_rate);
        contentLayout = rootLayout.findViewById(R.id.view_content_dialog);
        nativeAdView = rootLayout.findViewById(R.id.card_native_ad_5);

        // The ad card is hidden up front under the same condition that later makes loadNativeAd
        // skip ads.
        if (nativeAdView != null) {
            if (AppUtils.shouldUseDefaultLoader(activity)) nativeAdView.setVisibility(View.GONE);
        }

        lottieView = rootLayout.findViewById(R.id.view_lottie_anim);
        starView = rootLayout.findViewById(R.id.view_star);
        star1 = rootLayout.findViewById(R.id.btn_star_1);
        star2 = rootLayout.findViewById(R.id.btn_star_2);
        star3 = rootLayout.findViewById(R.id.btn_star_3);
        star4 = rootLayout.findViewById(R.id.btn_star_4);
        star5 = rootLayout.findViewById(R.id.btn_star_5);

        // Indexes 0 to 4 map to the stars in order, 5 to the exit button and 6 to the rate button;
        // these must match the listener's switch.
        star1.setOnClickListener(new StarClickListener(this, 0));
        star2.setOnClickListener(new StarClickListener(this, 1));
        star3.setOnClickListener(new StarClickListener(this, 2));
        star4.setOnClickListener(new StarClickListener(this, 3));
        star5.setOnClickListener(new StarClickListener(this, 4));

        btnExit.setOnClickListener(new StarClickListener(this, 5));
        btnRate.setOnClickListener(new StarClickListener(this, 6));

        applyFonts(textFontApplier);
    }

    /**
     * Without forceReload, a load happens only after showPrompt has started the timer and the
     * remote interval has passed. For example, with time_reload_native_rate at 30, the limit is
     * 30000 ms, so a call 45000 ms after the last load reloads the ad and resets lastAdLoadTime.
     */
    public void loadNativeAd(boolean usePrimaryKey, boolean forceReload) {
        if (AppUtils.shouldUseDefaultLoader(activity)) {
            showingNativeAd = false;
            if (nativeAdView != null) nativeAdView.setVisibility(View.GONE);
        } else {
            showingNativeAd = true;
            // A forced reload ignores the timer and does not update lastAdLoadTime; usePrimaryKey
            // only picks which placement name is passed.
            if (forceReload) {
                AdsManager.getInstance().loadNativeAd(5, activity, usePrimaryKey ? "RateDialog" : "RatedDialog", null, null, rootLayout.findViewById(R.id.card_native_ad_5), 8, null);
            } else {
                if (timerStarted) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastAdLoadTime > RemoteConfig.getInstance().getLong("time_reload_native_rate") * 1000L) {
                        lastAdLoadTime = System.currentTimeMillis();
                        AdsManager.getInstance().loadNativeAd(5, activity, usePrimaryKey ? "RateDialog" : "RatedDialog", null, null, rootLayout.findViewById(R.id.card_native_ad_5), 8, null);
                    }
                }
            }
        }
    }

    /**
     * The reverse of showLottieLayout: it shows the ad card, hides the animation, gives the panel
     * its drawable background, then re-sizes.
     */
    public void showAdLayout() {
        if (nativeAdView != null) nativeAdView.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.GONE);
        viewDialog.setBackgroundResource(R.drawable.bg_dialog_rate_view);
        viewDialog.requestLayout();
        updateLayout();
    }

    /**
     * With true, it shows dimmed stars, the feedback button and the ad or animation; with false,
     * it hides the stars and asks for exit confirmation, and the rate button becomes the exit
     * action.
     */
    public void showPrompt(boolean isRated) {
        // The timer starts only once per controller, so later prompts keep the first timestamp
        // until loadNativeAd moves it.
        if (!timerStarted) {
            timerStarted = true;
            lastAdLoadTime = System.currentTimeMillis();
        }
        updateLayout();
        rated = isRated;
        if (isRated) {
            star1.setImageResource(R.drawable.ic_star_dim);
            star2.setImageResource(R.drawable.ic_star_dim);
            star3.setImageResource(R.drawable.ic_star_dim);
            star4.setImageResource(R.drawable.ic_star_dim);
            star5.setImageResource(R.drawable.ic_star_dim);

            // In exit mode the left button quits the app; otherwise it only cancels.
            if (exitMode) exitText.setText(R.string.exit_application);
            else exitText.setText(R.string.cancel);

            rateText.setText(R.string.feedback);

            contentText.setText(R.string.rate_us_content);

            ratingSelected = false;
            highRating = false;
            if (showingNativeAd) {
                showAdLayout();
            } else {
                showLottieLayout();
            }
        } else {
            // The ad card is shown if it is in use, but the animation is not switched, so it keeps
            // whatever visibility it already had.
            starView.setVisibility(View.GONE);
            exitText.setText(R.string.cancel);
            rateText.setText(R.string.exit_application);

            if (showingNativeAd) {
                showAdLayout();
            }

            titleText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.do_you_really_want_to_exit);
            contentText.setText("");
        }
        dialog.show();
    }

    /**
     * Sizes the panel, content, ad card and animation for the orientation and for showingNativeAd.
     * Any exception, such as a null view, is swallowed, so the steps after the failure are skipped
     * and the earlier sizes stay.
     */
    public void updateLayout() {
        try {
            boolean isLandscape = activity.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE;

            int screenWidth = AppUtils.getScreenWidth(activity);

            // In landscape the dialog parts are laid out side by side
            LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) viewDialog.getLayoutParams();
            mainParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mainParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (isLandscape) {
                viewDialog.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                viewDialog.setOrientation(LinearLayout.VERTICAL);
            }
            viewDialog.setLayoutParams(mainParams);

            LinearLayout.LayoutParams nativeCardParams = (LinearLayout.LayoutParams) nativeAdView.getLayoutParams();
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            LinearLayout.LayoutParams lottieParams = (LinearLayout.LayoutParams) lottieView.getLayoutParams();

            if (showingNativeAd) {
                nativeCardParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                nativeCardParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                // In landscape the content takes four ninths of the screen width beside the ad;
                // for example, a 1800 px wide screen gives 800 px.
                if (isLandscape) contentParams.width = screenWidth * 4 / 9;
                else contentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                contentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                contentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                contentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                // The margin moves with the orientation: to the end side when the animation sits
                // beside the content, and to the bottom when it sits above it.
                if (isLandscape) {
                    lottieParams.width = screenWidth * 4 / 9;
                    lottieParams.setMarginEnd(
                            activity.getResources().getDimensionPixelSize(R.dimen.card_view_margin_start));
                    lottieParams.bottomMargin = 0;
                } else {
                    lottieParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    lottieParams.setMarginEnd(0);
                    lottieParams.bottomMargin = activity.getResources()
                            .getDimensionPixelSize(R.dimen.card_view_margin_start);
                }
                lottieParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            // The params are reassigned so that the changed fields take effect on the next layout
            // pass.
            nativeAdView.setLayoutParams(nativeCardParams);
            contentLayout.setLayoutParams(contentParams);
            lottieView.setLayoutParams(lottieParams);
        } catch (Exception ignore) {
        }
    }
}
