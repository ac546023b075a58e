/*
 * Shows a static, scrollable list of battery care tips, with an optional native ad card below it.
 * onCreate inflates the layout and tints the status and navigation bars to the app background
 * colour. It then builds a flat list of 41 BatteryTip entries, made of 10 section headers each
 * followed by its items, and hands that list to a RecyclerView through BatteryTipsAdapter. The
 * same TextStyler instance styles both title views and is also shared with the adapter. Whether
 * the ad is loaded or its card is hidden depends on AppUtils.shouldUseDefaultLoader.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.tips;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads.BaseAdActivity;

import java.util.ArrayList;
import java.util.List;

import ads2.AdsManager;

import app.util.TextStyler;

import tips.BatteryTip;
import tips.BatteryTipsAdapter;

/**
 * Only onCreate is overridden, so every piece of screen setup, including the ad decision, happens
 * once per activity creation.
 */
public class BatteryTipsActivity extends BaseAdActivity {

    /**
     * Stays null until onCreate assigns it, so any code reading this field earlier gets null.
     */
    public TextStyler styleHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires the super call; skipping it makes the framework throw when onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below; without an inflated layout those calls
        // return null and setOnClickListener would throw.
        setContentView(R.layout.activity_battery_tips);

        styleHelper = new TextStyler(this);
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));

        FrameLayout btnBack = findViewById(R.id.btn_back);
        // finish() closes only this screen and returns to whatever activity launched it.
        btnBack.setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view_tips);
        // A RecyclerView lays out nothing until it has a layout manager; LinearLayoutManager
        // stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Headers use the form (title, 0, null, null), and items use (null, n, name, description)
        // with n set to 0, 1 or 2. No field records which section an item belongs to, so grouping
        // depends entirely on insertion order. Each new item has to be added right after its
        // header.
        List<BatteryTip> tips = new ArrayList<>();

        // Tip 1
        tips.add(new BatteryTip(getString(R.string.battery_tip_1_title), 0, null, null));

        // Tip 1.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_1_1), getString(R.string.battery_tip_1_1_desc)));
        // Tip 1.2
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_1_2), getString(R.string.battery_tip_1_2_desc)));
        // Tip 1.3
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_1_3), getString(R.string.battery_tip_1_3_desc)));

        // Tip 2
        tips.add(new BatteryTip(getString(R.string.battery_tip_2_title), 0, null, null));

        // Tip 2.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_2_1), getString(R.string.battery_tip_2_1_desc)));
        // Tip 2.2
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_2_2), getString(R.string.battery_tip_2_2_desc)));
        // Tip 2.3
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_2_3), getString(R.string.battery_tip_2_3_desc)));

        // Tip 3
        tips.add(new BatteryTip(getString(R.string.battery_tip_3_title), 0, null, null));

        // Tip 3.1
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_3_1), getString(R.string.battery_tip_3_1_desc)));
        // Tip 3.2
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_3_2), getString(R.string.battery_tip_3_2_desc)));
        // Tip 3.3
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_3_3), getString(R.string.battery_tip_3_3_desc)));

        // Tip 4
        tips.add(new BatteryTip(getString(R.string.battery_tip_4_title), 0, null, null));

        // Tip 4.1
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_4_1), getString(R.string.battery_tip_4_1_desc)));
        // Tip 4.2
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_4_2), getString(R.string.battery_tip_4_2_desc)));

        // Tip 5
        tips.add(new BatteryTip(getString(R.string.battery_tip_5_title), 0, null, null));

        // Tip 5.1
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_5_1), getString(R.string.battery_tip_5_1_desc)));
        // Tip 5.2
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_5_2), getString(R.string.battery_tip_5_2_desc)));

        // Tip 6
        tips.add(new BatteryTip(getString(R.string.battery_tip_6_title), 0, null, null));

        // Tip 6.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_6_1), getString(R.string.battery_tip_6_1_desc)));
        // Tip 6.2
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_6_2), getString(R.string.battery_tip_6_2_desc)));
        // Tip 6.3
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_6_3), getString(R.string.battery_tip_6_3_desc)));

        // Tip 7
        tips.add(new BatteryTip(getString(R.string.battery_tip_7_title), 0, null, null));

        // Tip 7.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_1), getString(R.string.battery_tip_7_1_desc)));
        // Tip 7.2
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_2), getString(R.string.battery_tip_7_2_desc)));
        // Tip 7.3
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_3), getString(R.string.battery_tip_7_3_desc)));
        // Tip 7.4
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_4), getString(R.string.battery_tip_7_4_desc)));
        // Tip 7.5
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_5), getString(R.string.battery_tip_7_5_desc)));
        // Tip 7.6
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_7_6), getString(R.string.battery_tip_7_6_desc)));

        // Tip 8
        tips.add(new BatteryTip(getString(R.string.battery_tip_8_title), 0, null, null));

        // Tip 8.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_8_1), getString(R.string.battery_tip_8_1_desc)));
        // Tip 8.2
        tips.add(new BatteryTip(null, 0, getString(R.string.battery_tip_8_2), getString(R.string.battery_tip_8_2_desc)));
        // Tip 8.3
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_8_3), getString(R.string.battery_tip_8_3_desc)));
        // Tip 8.4
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_8_4), getString(R.string.battery_tip_8_4_desc)));

        // Tip 9
        tips.add(new BatteryTip(getString(R.string.battery_tip_9_title), 0, null, null));

        // Tip 9.1
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_9_1), getString(R.string.battery_tip_9_1_desc)));
        // Tip 9.2
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_9_2), getString(R.string.battery_tip_9_2_desc)));
        // Tip 9.3
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_9_3), getString(R.string.battery_tip_9_3_desc)));

        // Tip 10
        tips.add(new BatteryTip(getString(R.string.battery_tip_10_title), 0, null, null));

        // Tip 10.1
        tips.add(new BatteryTip(null, 1, getString(R.string.battery_tip_10_1), getString(R.string.battery_tip_10_1_desc)));
        // Tip 10.2
        tips.add(new BatteryTip(null, 2, getString(R.string.battery_tip_10_2), getString(R.string.battery_tip_10_2_desc)));

        // The adapter receives the same TextStyler as the titles, so it is created before this
        // line. Later changes to the list object are not picked up unless the adapter is told
        // about them.
        BatteryTipsAdapter adapter = new BatteryTipsAdapter(tips, styleHelper);
        recyclerView.setAdapter(adapter);

        TextView tvTitleActionbar = findViewById(R.id.title_actionbar);
        // Applied after setContentView so the view exists; the action bar title and the tips
        // heading below share one style source.
        styleHelper.applyStyle(tvTitleActionbar);

        TextView tvTitleTips = findViewById(R.id.title_battery_tips);
        styleHelper.applyStyle(tvTitleTips);

        // When shouldUseDefaultLoader returns true, the ad card is set to GONE, so it takes no
        // layout space at all rather than leaving an empty gap.
        if (AppUtils.shouldUseDefaultLoader(this)) {
            findViewById(R.id.card_native_ad).setVisibility(View.GONE);
        } else {
            // Passes the activity, a "BatteryTips" placement tag and the card view, which serves
            // as the container the native ad is loaded into.
            AdsManager.getInstance().loadNativeAdDefault(this, "BatteryTips", findViewById(R.id.card_native_ad));
        }

    }

}
