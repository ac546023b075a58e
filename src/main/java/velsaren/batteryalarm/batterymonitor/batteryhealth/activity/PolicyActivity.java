/*
 * Shows a policy page in a WebView under a title bar with a back button. It uses bundled Product
 * Sans fonts unless the FONT_CONFIG preferences ask for the system font. Page-load events go to a
 * PageLoadListener set as the WebView client.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;

import app.omid.PageLoadListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.SharedClickListener;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads.BaseAdActivity;

public class PolicyActivity extends BaseAdActivity {
    public WebView webview;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        AppUtils.setStatusBarColorCompat(getWindow(), getResources().getColor(R.color.color_app_bg));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_app_bg));

        final FrameLayout back = findViewById(R.id.btn_back);
        back.setOnClickListener(new SharedClickListener(this, 4));

        Context mContext = getApplicationContext();
        // KEY_SYSTEM_FONT defaults to false, so when no value is stored the bundled fonts are
        // used.
        boolean systemFont = mContext.getSharedPreferences("FONT_CONFIG",
                Context.MODE_PRIVATE).getBoolean("KEY_SYSTEM_FONT", false);

        // Both asset fonts are loaded even when systemFont is true and they go unused.
        Typeface tfB = Typeface.createFromAsset(mContext.getAssets(), "fonts/Product-Sans-Bold.ttf");
        Typeface tfR = Typeface.createFromAsset(mContext.getAssets(), "fonts/Product-Sans-Regular.ttf");

        TextView title = findViewById(R.id.title_actionbar);
        if (systemFont) {
            // A null typeface with a style selects the system default family in that style.
            title.setTypeface(null, Typeface.BOLD);
        } else {
            title.setTypeface(tfB);
        }

        TextView noInternet = findViewById(R.id.tv_no_connection);
        if (systemFont) {
            noInternet.setTypeface(null, Typeface.NORMAL);
        } else {
            noInternet.setTypeface(tfR);
        }

        webview = findViewById(R.id.policy_view);
        // Overlay scrollbars are drawn over the content, so they take no layout width.
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new PageLoadListener(this, 1));
        // A transparent background lets the activity's background colour show behind the page.
        webview.setBackgroundColor(Color.TRANSPARENT);
        // Turns off file-system access for this WebView; the page it loads is a remote https
        // address.
        webview.getSettings().setAllowFileAccess(false);
        webview.loadUrl("https://policy.example/privacy-policy");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
