/*
 * Shows the app's version and an update button. onCreate compares the installed versionCode and
 * package name with an update version code and store target kept in the AD_CONFIG preferences, and
 * picks the button label from that result. Back and update clicks go to UpdateClickListener
 * objects built with this activity and a selector. Title and label fonts follow the
 * KEY_SYSTEM_FONT flag in FONT_CONFIG. onResume turns analytics off through AppUtils, and only
 * onDestroy turns it back on.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;
import app.ui.listeners.UpdateClickListener;
import ads.BaseAdActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.applovin.impl.sdk.ad.f;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public class CheckUpdateActivity extends BaseAdActivity {

    public long currentVersionCode;
    public long latestVersionCode;
    public String storeUrl;
    public String versionName;
    public static final int DEFAULT_FLAG = 0;

    /**
     * registerForActivityResult must run before the activity reaches STARTED. A field initializer
     * guarantees this because it runs during construction.
     */
    public final ActivityResultLauncher<Intent> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new f(14)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        AppUtils.setStatusBarColorCompat(getWindow(), getResources().getColor(R.color.color_app_bg));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_app_bg));

        try {
            SharedPreferences prefs = getSharedPreferences("AD_CONFIG", MODE_PRIVATE);

            String installPkg = getPackageManager().getInstallerPackageName(getPackageName());
            if (installPkg != null && !installPkg.equals("com.android.vending")) {
                if (installPkg.contains("oppo")) {
                } else if (installPkg.contains("vivo")) {
                } else if (installPkg.contains("xiaomi")) {
                }
            }

            // With no stored value the latest code is 0, so any installed build passes the version
            // half of the check.
            latestVersionCode = prefs.getLong("UPDATE_VERSION_CODE", 0L);
            storeUrl = prefs.getString("UPDATE_STORE_URL", "");
            // An absent or empty store target falls back to this app's package name, which is the
            // value the up-to-date check compares against.
            if (storeUrl.isEmpty()) {
                storeUrl = getPackageName();
            }

            // The int versionCode is widened into the long field. If this lookup throws, the catch
            // leaves the fields as they were, so versionName stays null and currentVersionCode
            // stays 0.
            PackageInfo pkgInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0);
            currentVersionCode = pkgInfo.versionCode;
            versionName = pkgInfo.versionName;

        } catch (PackageManager.NameNotFoundException ignored) {
        }

        FrameLayout btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new UpdateClickListener(this, 0));

        TextView tvUpdate = findViewById(R.id.tv_update);
        // The app counts as current only when the installed code is at least the stored one and
        // the store target equals this package, ignoring case. For example, installed 12 with
        // stored 15 gives the update label. So does installed 20 with a store target naming
        // another package.
        boolean isUpToDate = (currentVersionCode >= latestVersionCode) && storeUrl.equalsIgnoreCase(getPackageName());
        tvUpdate.setText(isUpToDate ? R.string.check_update : R.string.update);
        findViewById(R.id.btn_update).setOnClickListener(new UpdateClickListener(this, 1));

        TextView tvAppVer = findViewById(R.id.tv_app_ver);
        String verText = "V. " + versionName + " ( " + currentVersionCode + " )";
        tvAppVer.setText(verText);


        android.content.SharedPreferences fontPrefs = getSharedPreferences("FONT_CONFIG", MODE_PRIVATE);
        // This defaults to false, so the bundled Product Sans bold is used unless the flag is set.
        // When it is set, setTypeface(null, BOLD) gives the platform default family in bold.
        boolean useSystemFont = fontPrefs.getBoolean("KEY_SYSTEM_FONT", false);

        android.graphics.Typeface product_sans_bold = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/Product-Sans-Bold.ttf");
        android.graphics.Typeface product_sans_regular = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/Product-Sans-Regular.ttf");

        TextView titleActionbar = findViewById(R.id.title_actionbar);
        if (useSystemFont) titleActionbar.setTypeface(null, android.graphics.Typeface.BOLD);
        else titleActionbar.setTypeface(product_sans_bold);

        TextView appName = findViewById(R.id.tv_app_name);
        if (useSystemFont) appName.setTypeface(null, android.graphics.Typeface.BOLD);
        else appName.setTypeface(product_sans_bold);

        TextView appVer = findViewById(R.id.tv_app_ver);
        if (useSystemFont) appVer.setTypeface(null, android.graphics.Typeface.BOLD);
        else appVer.setTypeface(product_sans_bold);

        TextView tvUp = findViewById(R.id.tv_update);
        if (useSystemFont) tvUp.setTypeface(null, android.graphics.Typeface.BOLD);
        else tvUp.setTypeface(product_sans_bold);
    }


    @Override
    public final void onDestroy() {
        // Analytics is turned off in onResume and back on only here, not on pause. It therefore
        // stays off while another activity covers this one, until this one is destroyed.
        AppUtils.setAnalyticsEnabled(true);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        // This runs before super.onResume, so analytics is already off when the base class's
        // resume logic runs.
        AppUtils.setAnalyticsEnabled(false);

        super.onResume();
    }

}
