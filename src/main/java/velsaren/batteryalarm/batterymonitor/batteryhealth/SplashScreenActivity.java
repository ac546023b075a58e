/*
 * Runs the launch screen: onCreate sets the window colors, adds a back-press callback, passes the
 * negated consent result to c.N, then sets viewCreated and calls setupViews. setupViews works only
 * when both viewCreated and dataLoaded are true. It binds the views, chooses the promo text and
 * starts a chain of fade animations, while StateAnimListener is attached to the Lottie loader.
 * navigateNext opens home, adding the purchase screen when the c checks allow it, or opens the
 * language screen through languageLauncher. The result of the language screen leads to
 * continueLaunch.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import app.util.TextStyler;
import app.util.AppUtils;

import app.listener.TaskRouter;

import consent.ConsentChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.c;
import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;

import app.animation.StateAnimListener;
import app.animation.AnimationEndListener3;
import app.animation.BackPressCallback;

import ads.SplashBaseActivity;

import app.battery2.AppDataBase;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends SplashBaseActivity {
    public View contentView;
    public LottieAnimationView loadingAnimation;
    public TextView nameText;
    public TextView promoText;
    public TextView actionAdText;
    public AppDataBase prefs;
    public TextStyler textStyler;
    /**
     * setupViews needs both flags to be true; viewCreated is set near the end of onCreate.
     */
    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    /**
     * Created in a field initializer so that registration happens before the activity starts, as
     * registerForActivityResult requires; the TaskRouter built with this activity receives the
     * result.
     */
    public final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaskRouter(this, 18)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
        c.N(!ConsentChecker.isConsentGiven(this));

        // This is set before setupViews so its check can pass; if dataLoaded is still false, the
        // call does nothing and the views stay unbound.
        viewCreated = true;
        setupViews();
    }

    public final void setupViews() {
        if (viewCreated && dataLoaded) {
            // prefs is created only here, so navigateNext depends on setupViews having run, or
            // prefs is still null.
            prefs = new AppDataBase(this);
            textStyler = new TextStyler(this);
            
            contentView = findViewById(R.id.view_splash_content);
            // The content is kept invisible until it is shown just before the fade-in starts.
            contentView.setVisibility(View.INVISIBLE);
            loadingAnimation = findViewById(R.id.anim_loading);
            loadingAnimation.setRenderMode(RenderMode.SOFTWARE);
            nameText = findViewById(R.id.tv_name_splash);
            promoText = findViewById(R.id.tv_app_promotion);
            actionAdText = findViewById(R.id.tv_action_ad);

            textStyler.applyTitleStyle(nameText);
            textStyler.applyBodyStyle(promoText);
            textStyler.applyBodyStyle(actionAdText);

            // Any exception while setting the text is ignored, so the animations below still
            // start.
            try {
                // When this returns true, the promo line shows the premium label in yellow
                // capitals in title style and the ad action line is removed. Otherwise it shows
                // the app description with the ad action text visible.
                if (AppUtils.shouldUseDefaultLoader(this)) {
                    promoText.setText(R.string.variant_premium);
                    promoText.setAllCaps(true);
                    promoText.setTextColor(ContextCompat.getColor(this, R.color.color_yellow));
                    textStyler.applyTitleStyle(promoText);
                    actionAdText.setVisibility(View.GONE);
                } else {
                    promoText.setText(R.string.app_des);
                    actionAdText.setVisibility(View.VISIBLE);
                    actionAdText.setText(R.string.action_ad);
                }
                nameText.setText(R.string.app_name);
            } catch (Exception ignored) {
                // Ignore exception
            }
            
            Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in_300);
            Animation welcomeFadeIn = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
            Animation welcomeFadeOut = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);

            // Each end listener is built with the next animation in the chain, so the content
            // fade-in leads on to welcomeFadeIn and then to welcomeFadeOut.
            fadeInAnim.setAnimationListener(new AnimationEndListener3(this, welcomeFadeIn, 0));
            welcomeFadeIn.setAnimationListener(new AnimationEndListener3(this, welcomeFadeOut, 1));

            LottieAnimationView loadingView = loadingAnimation;
            loadingView.addAnimatorListener(new StateAnimListener(this, 1));

            contentView.setVisibility(View.VISIBLE);
            // Starting this animation on the now-visible content starts the whole chain.
            contentView.startAnimation(fadeInAnim);
        }
    }

    public final void navigateNext() {
        // When prefs returns true for KEY_SHOW_LANGUAGE_FIRST, home opens directly; otherwise the
        // language screen opens for a result and the splash stays open.
        if (prefs.getStaticBoolean("KEY_SHOW_LANGUAGE_FIRST")) {
            Intent home = new Intent(this, BatteryActivity.class);
            safedkStartActivity(this, home);
            // The purchase screen goes over home once per session (MyApplication clears
            // show_iap_first with the session counters) for users who have not bought.
            if (!c.G() && !c.p("show_iap_first")) {
                // The key is set before the purchase screen starts, so a later navigateNext skips
                // it until the key is cleared.
                c.K("show_iap_first", true);
                // It is started after home, so it lands on top of home in the task.
                safedkStartActivity(this, new Intent(this, com.ads.control.activity.InAppActivityNew.class).putExtra("from_splash", true));
            }
            // Finishing removes the splash from the back stack, so pressing Back on home does not
            // return here.
            finish();
        } else {
            Intent intentLang = new Intent(this, LanguageActivity.class);
            intentLang.putExtra("EXTRA_SETTING_FIRST_LANGUAGE", true);
            // The splash is not finished on this path; continueLaunch finishes it once the result
            // comes back.
            languageLauncher.launch(intentLang);
        }
    }

    /**
     * The language screen's result: the language is chosen, so the app goes on to home.
     */
    public final void continueLaunch() {
        // Unlike navigateNext, this path never opens the purchase screen.
        safedkStartActivity(this, new Intent(this, BatteryActivity.class));
        finish();
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
