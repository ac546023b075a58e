/*
 * Shows a language picker whose buttons all share one SharedClickListener, marks one row as
 * selected, and applies a code to the app's Locale and resources when confirmLanguage runs. It has
 * two modes, set by the EXTRA_SETTING_FIRST_LANGUAGE extra. In the setup flow nothing is
 * preselected, the back button is hidden, and confirming finishes the activity. Otherwise the
 * stored KEY_LANGUAGE code is preselected, and the right control is shown only when the
 * highlighted code differs from it. selectedLanguage is the state that onResume and
 * confirmLanguage read. A native ad is loaded on create, can be reloaded by showConfirmAd, and is
 * placed by updateAdLayout.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;

import tasks.DelayedTask;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.nativeAds.SharedClickListener;
import com.bumptech.glide.c;

import app.ui.listeners.LanguageCallbacks;

import ads.BaseAdActivity;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.Locale;

import ads2.AdsManager;

import app.battery2.AppDataBase;

import app.animation.BackPressHandler;

import app.util.TextStyler;

import config.RemoteConfig;

public class LanguageActivity extends BaseAdActivity {

    /**
     * Code of the chosen language, such as "en", "zh CN", or "NA" for the default row. The empty
     * string means nothing is chosen yet: confirmLanguage then refuses to act, and in the setup
     * flow rightControl is dimmed.
     */
    public String selectedLanguage = "";

    public RelativeLayout mainLayout;

    public AppDataBase prefs;
    public FrameLayout nativeAdContainer;
    /**
     * True only when the intent carries EXTRA_SETTING_FIRST_LANGUAGE set to true. It decides
     * back-button visibility, the right-control rules in highlightLanguage, and whether
     * confirmLanguage finishes the activity.
     */
    public boolean fromSetup = false;
    public View rightControl;
    public View confirmView;
    public View backButton;
    public View marginStartView;

    /**
     * One listener instance serves the back button, the confirm button and every language button.
     */
    public final SharedClickListener clickListener = new SharedClickListener(this, 3);
    /**
     * Guards showConfirmAd, so its delayed task and ad reload happen at most once per activity
     * instance.
     */
    public boolean confirmAdShown;

    /**
     * Re-places the ad container and the list when the configuration changes while the activity is
     * kept, for example on rotation.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateAdLayout();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        AppUtils.setStatusBarColorCompat(getWindow(),
                ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(
                ContextCompat.getColor(this, R.color.color_app_bg));

        prefs = new AppDataBase(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromSetup = extras.getBoolean("EXTRA_SETTING_FIRST_LANGUAGE", false);
        }

        // In the setup flow selectedLanguage stays empty, so no row is preselected and the right
        // control starts dimmed. Otherwise it starts as c.D("KEY_LANGUAGE", "NA").
        if (!fromSetup) {
            selectedLanguage = c.D("KEY_LANGUAGE",
                    "NA");
        }

        // The margin comes from a remote long narrowed to int. This request is made before the
        // container view is looked up.
        AdsManager.getInstance().loadNativeAd(1, this,
                "ActivityLanguage", getString(R.string.confirm), new LanguageCallbacks(this), null,
                (int) RemoteConfig.getInstance().getLong("margin_native_distance"), new LanguageCallbacks(this));
        nativeAdContainer = findViewById(R.id.card_native_ad);
        mainLayout = findViewById(R.id.view_language_main);
        // Must follow the two lookups above, because updateAdLayout works on nativeAdContainer and
        // mainLayout.
        updateAdLayout();

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        marginStartView = findViewById(R.id.view_margin_start);

        rightControl = findViewById(R.id.ln_right_control);
        confirmView = findViewById(R.id.view_confirm);
        // The confirm view starts hidden; highlightLanguage shows it once a language is chosen.
        confirmView.setVisibility(View.GONE);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);

        findViewById(R.id.btn_default).setOnClickListener(clickListener);
        findViewById(R.id.btn_en).setOnClickListener(clickListener);
        findViewById(R.id.btn_vi).setOnClickListener(clickListener);
        findViewById(R.id.btn_ja).setOnClickListener(clickListener);
        findViewById(R.id.btn_de).setOnClickListener(clickListener);
        findViewById(R.id.btn_zh_cn).setOnClickListener(clickListener);
        findViewById(R.id.btn_zh_tw).setOnClickListener(clickListener);
        findViewById(R.id.btn_fr).setOnClickListener(clickListener);
        findViewById(R.id.btn_ru).setOnClickListener(clickListener);
        findViewById(R.id.btn_es).setOnClickListener(clickListener);
        findViewById(R.id.btn_es_us).setOnClickListener(clickListener);
        findViewById(R.id.btn_hi).setOnClickListener(clickListener);
        findViewById(R.id.btn_pt).setOnClickListener(clickListener);
        findViewById(R.id.btn_in).setOnClickListener(clickListener);
        findViewById(R.id.btn_th).setOnClickListener(clickListener);
        findViewById(R.id.btn_ko).setOnClickListener(clickListener);
        findViewById(R.id.btn_tr).setOnClickListener(clickListener);
        findViewById(R.id.btn_ar).setOnClickListener(clickListener);
        findViewById(R.id.btn_it).setOnClickListener(clickListener);
        findViewById(R.id.btn_ms).setOnClickListener(clickListener);
        findViewById(R.id.btn_bn).setOnClickListener(clickListener);

        TextStyler ts = new TextStyler(this);
        ts.applyTitleFont(findViewById(R.id.tv_title));
        ts.applyItemFont(findViewById(R.id.tv_default));
        ts.applyItemFont(findViewById(R.id.tv_en));
        ts.applyItemFont(findViewById(R.id.tv_vi));
        ts.applyItemFont(findViewById(R.id.tv_ja));
        ts.applyItemFont(findViewById(R.id.tv_de));
        ts.applyItemFont(findViewById(R.id.tv_zh_cn));
        ts.applyItemFont(findViewById(R.id.tv_zh_tw));
        ts.applyItemFont(findViewById(R.id.tv_fr));
        ts.applyItemFont(findViewById(R.id.tv_ru));
        ts.applyItemFont(findViewById(R.id.tv_es));
        ts.applyItemFont(findViewById(R.id.tv_es_us));
        ts.applyItemFont(findViewById(R.id.tv_hi));
        ts.applyItemFont(findViewById(R.id.tv_pt));
        ts.applyItemFont(findViewById(R.id.tv_in));
        ts.applyItemFont(findViewById(R.id.tv_th));
        ts.applyItemFont(findViewById(R.id.tv_ko));
        ts.applyItemFont(findViewById(R.id.tv_tr));
        ts.applyItemFont(findViewById(R.id.tv_ar));
        ts.applyItemFont(findViewById(R.id.tv_it));
        ts.applyItemFont(findViewById(R.id.tv_ms));
        ts.applyItemFont(findViewById(R.id.tv_bn));
        ts.applyTitleFont(findViewById(R.id.tv_confirm));

        // Runs after all the lookups because highlightLanguage dereferences backButton,
        // marginStartView, rightControl and confirmView, which are only assigned above.
        highlightLanguage(selectedLanguage);

        // The callback is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime; a collection is not guaranteed to happen.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the setup flow uses alpha here: 0.5 while no language is chosen, fully opaque once
        // one is. This re-applies the state each time the screen comes back to the front.
        if (rightControl != null && fromSetup) {
            if (selectedLanguage.isEmpty()) {
                rightControl.setAlpha(0.5f);
            } else {
                rightControl.setAlpha(1f);
            }
        }
    }

    /**
     * With nothing chosen it only shows a toast and returns before writing anything. Otherwise it
     * sets KEY_SHOW_LANGUAGE_FIRST, passes the code to c.P under KEY_LANGUAGE when the comparison
     * below finds it different, and builds a Locale. It then updates the base context's resources,
     * re-sets three texts and refreshes the highlight.
     */
    public final void confirmLanguage() {
        if (selectedLanguage.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.select_language),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        prefs.setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);

        String mLanguage = selectedLanguage;

        String settingLang = c.D("KEY_LANGUAGE",
                "NA");
        if (!mLanguage.toLowerCase().equals(settingLang)) {
            c.P("KEY_LANGUAGE", mLanguage);
        }

        String defaultLanguage = c.D("KEY_LANGUAGE_DEFAULT",
                "NA");
        // The default row's "NA" is replaced with the KEY_LANGUAGE_DEFAULT value. If that is
        // empty, the code falls back to "NA", so the split below always gets a non-empty string.
        if (mLanguage.equalsIgnoreCase("NA")) {
            mLanguage = defaultLanguage;
        }
        if (mLanguage.isEmpty()) {
            mLanguage = "NA";
        }

        // Codes with a region are stored as "language REGION", e.g. "zh CN"
        Locale locale;
        // Trace: "es US" splits into ["es", "US"] and gives new Locale("es", "US"). "fr" splits
        // into ["fr"] and gives new Locale("fr"). Any parts after the second are ignored.
        String[] languageUS = mLanguage.split(" ");
        if (languageUS.length > 1) {
            locale = new Locale(languageUS[0], languageUS[1]);
        } else {
            locale = new Locale(languageUS[0]);
        }

        // Sets the JVM-wide default, so later Locale-dependent formatting in the process uses the
        // chosen language.
        Locale.setDefault(locale);

        // The fresh Configuration carries only the locale. updateConfiguration puts it into the
        // base context's resources, so later getString calls resolve against the new language.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Views already on screen keep the text they were given, so the title, the default-row
        // label and the confirm label are set again here. No other text is reloaded by this
        // method.
        TextView titleV = findViewById(R.id.tv_title);
        titleV.setText(R.string.language);
        TextView defaultTVV = findViewById(R.id.tv_default);
        defaultTVV.setText(R.string.language_default);
        TextView confirmTVV = findViewById(R.id.tv_confirm);
        confirmTVV.setText(R.string.confirm);

        // Passes the same KEY_LANGUAGE value that highlightLanguage compares against. Outside
        // setup, the right control is therefore hidden unless that value is empty.
        highlightLanguage(c.D(
                "KEY_LANGUAGE", "NA"));

        // In the setup flow the activity ends straight after the language is applied.
        if (fromSetup) {
            finish();
        }
    }

    /**
     * In the setup flow the back button is hidden, the right control is always shown, and it is at
     * 0.5 alpha when language is empty. Otherwise the right control is hidden when language equals
     * the stored code ignoring case; for example, stored "en" and language "EN" hide it. An empty
     * stored code counts as "NA".
     */
    public final void highlightLanguage(String language) {
        String currentLanguage = c.D(
                "KEY_LANGUAGE", "NA");
        if (currentLanguage.isEmpty()) {
            currentLanguage = "NA";
        }

        if (fromSetup) {
            backButton.setVisibility(View.GONE);
            marginStartView.setVisibility(View.VISIBLE);
            rightControl.setVisibility(View.VISIBLE);
            if (language.isEmpty()) {
                rightControl.setAlpha(0.5f);
            } else {
                rightControl.setAlpha(1f);
            }
        } else {
            backButton.setVisibility(View.VISIBLE);
            marginStartView.setVisibility(View.GONE);
            if (currentLanguage.equalsIgnoreCase(language)) {
                rightControl.setVisibility(View.GONE);
            } else {
                rightControl.setVisibility(View.VISIBLE);
            }
        }

        // The confirm view follows the right control's visibility, but stays hidden for an empty
        // language even in the setup flow.
        confirmView.setVisibility(rightControl.getVisibility() == View.VISIBLE && !language.isEmpty() ? View.VISIBLE : View.GONE);

        // All 21 buttons are cleared first, so at most one stays selected. Codes not matched
        // below, including the empty string, leave every row unselected.
        findViewById(R.id.btn_default).setSelected(false);
        findViewById(R.id.btn_en).setSelected(false);
        findViewById(R.id.btn_vi).setSelected(false);
        findViewById(R.id.btn_ja).setSelected(false);
        findViewById(R.id.btn_de).setSelected(false);
        findViewById(R.id.btn_zh_cn).setSelected(false);
        findViewById(R.id.btn_zh_tw).setSelected(false);
        findViewById(R.id.btn_fr).setSelected(false);
        findViewById(R.id.btn_ru).setSelected(false);
        findViewById(R.id.btn_es).setSelected(false);
        findViewById(R.id.btn_es_us).setSelected(false);
        findViewById(R.id.btn_hi).setSelected(false);
        findViewById(R.id.btn_pt).setSelected(false);
        findViewById(R.id.btn_in).setSelected(false);
        findViewById(R.id.btn_th).setSelected(false);
        findViewById(R.id.btn_ko).setSelected(false);
        findViewById(R.id.btn_tr).setSelected(false);
        findViewById(R.id.btn_ar).setSelected(false);
        findViewById(R.id.btn_it).setSelected(false);
        findViewById(R.id.btn_ms).setSelected(false);
        findViewById(R.id.btn_bn).setSelected(false);

        // Matching ignores case, so "zh cn" selects the same row as "zh CN". Region codes need
        // exactly one space between the parts.
        if (language.equalsIgnoreCase("NA")) {
            findViewById(R.id.btn_default).setSelected(true);
        } else if (language.equalsIgnoreCase("en")) {
            findViewById(R.id.btn_en).setSelected(true);
        } else if (language.equalsIgnoreCase("vi")) {
            findViewById(R.id.btn_vi).setSelected(true);
        } else if (language.equalsIgnoreCase("ja")) {
            findViewById(R.id.btn_ja).setSelected(true);
        } else if (language.equalsIgnoreCase("de")) {
            findViewById(R.id.btn_de).setSelected(true);
        } else if (language.equalsIgnoreCase("zh CN")) {
            findViewById(R.id.btn_zh_cn).setSelected(true);
        } else if (language.equalsIgnoreCase("zh TW")) {
            findViewById(R.id.btn_zh_tw).setSelected(true);
        } else if (language.equalsIgnoreCase("fr")) {
            findViewById(R.id.btn_fr).setSelected(true);
        } else if (language.equalsIgnoreCase("ru")) {
            findViewById(R.id.btn_ru).setSelected(true);
        } else if (language.equalsIgnoreCase("es")) {
            findViewById(R.id.btn_es).setSelected(true);
        } else if (language.equalsIgnoreCase("es US")) {
            findViewById(R.id.btn_es_us).setSelected(true);
        } else if (language.equalsIgnoreCase("hi")) {
            findViewById(R.id.btn_hi).setSelected(true);
        } else if (language.equalsIgnoreCase("pt")) {
            findViewById(R.id.btn_pt).setSelected(true);
        } else if (language.equalsIgnoreCase("in")) {
            findViewById(R.id.btn_in).setSelected(true);
        } else if (language.equalsIgnoreCase("th")) {
            findViewById(R.id.btn_th).setSelected(true);
        } else if (language.equalsIgnoreCase("ko")) {
            findViewById(R.id.btn_ko).setSelected(true);
        } else if (language.equalsIgnoreCase("ar")) {
            findViewById(R.id.btn_ar).setSelected(true);
        } else if (language.equalsIgnoreCase("tr")) {
            findViewById(R.id.btn_tr).setSelected(true);
        } else if (language.equalsIgnoreCase("it")) {
            findViewById(R.id.btn_it).setSelected(true);
        } else if (language.equalsIgnoreCase("ms")) {
            findViewById(R.id.btn_ms).setSelected(true);
        } else if (language.equalsIgnoreCase("bn")) {
            findViewById(R.id.btn_bn).setSelected(true);
        }
    }

    /**
     * The flag is set before the remote flags are checked, so a second call does nothing even if
     * neither flag was on the first time. Both ActivityLanguage_show_ic and
     * ActivityLanguage_enable_confirm must be true for the DelayedTask to be posted. It runs 5000
     * ms later on the Looper of the calling thread.
     */
    public final void showConfirmAd() {
        if (confirmAdShown) {
            return;
        }
        confirmAdShown = true;
        if (RemoteConfig.getInstance().getBoolean("ActivityLanguage_show_ic")) {
            if (RemoteConfig.getInstance().getBoolean("ActivityLanguage_enable_confirm")) {
                new Handler().postDelayed(new DelayedTask(this, 27), 5000);
            }
        }
        // Makes the same native ad request as onCreate, except that null replaces the last
        // LanguageCallbacks argument.
        if (RemoteConfig.getInstance().getBoolean("reload_language_native")) {
            AdsManager.getInstance().loadNativeAd(1, this,
                    "ActivityLanguage", getString(R.string.confirm), new LanguageCallbacks(this), null,
                    (int) RemoteConfig.getInstance().getLong("margin_native_distance"), null);
        }
    }

    /**
     * In landscape the list sits to the start of the ad. In portrait the ad fills the width at the
     * bottom and the list sits above it. Each branch removes the other orientation's rule before
     * adding its own, so rules from an earlier orientation do not build up.
     */
    public final void updateAdLayout() {
        // Any exception, such as a null view or layout params that are not
        // RelativeLayout.LayoutParams, stops the method at the failing step without any error
        // being shown.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Connected requires both an active network and c.G() returning false. When connected,
            // the landscape ad width is display.heightPixels; otherwise it is 0 and the list takes
            // the full width.
            boolean isConnected = cm.getActiveNetworkInfo() != null && !c.G();
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            DisplayMetrics display = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            int screenWidth = display.heightPixels;

            // In landscape the native ad sits at the end, otherwise at the bottom
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) nativeAdContainer.getLayoutParams();
            if (isLandscape) {
                adParams.width = isConnected ? screenWidth : 0;
                adParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                adParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                adParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                adParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                adParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            nativeAdContainer.setLayoutParams(adParams);

            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            mainParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mainParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            if (isLandscape) {
                mainParams.removeRule(RelativeLayout.ABOVE);
                mainParams.addRule(RelativeLayout.START_OF, nativeAdContainer.getId());
            } else {
                mainParams.removeRule(RelativeLayout.START_OF);
                mainParams.addRule(RelativeLayout.ABOVE, nativeAdContainer.getId());
            }
            mainLayout.setLayoutParams(mainParams);
        } catch (Exception ignored) {
        }
    }

}
