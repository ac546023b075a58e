/*
 * Drives an activity's results screen. The constructor finds its views, hides them, and attaches
 * one shared click listener to both home buttons and, in mode 3, to the battery-monitor buttons.
 * It then lays out the home button for the current orientation. Later, showResult fades in the
 * info view and slides up either the battery card or the congratulations view. It also sets the
 * info text and schedules delayed actions. The mode fixed at construction picks the branch in both
 * places.
 */
package app.results;

import app.util.AppUtils;
import app.util.TextStyler;
import app.battery.BatteryInfoUpdater;
import app.battery.detail.InfoPanel;
import app.battery2.AppDataBase;
import app.animation.AnimationEndListener2;
import com.applovin.mediation.nativeAds.SharedClickListener;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class ResultsPanel {
   public final AppCompatActivity activity;
   public final View resultsInfoView;
   public final View batteryMonitorCard;
   public final View nativeAdCard;
   public final View resultsCard;
   public final View homeButton;
   public final View homeButton2;
   public final View congratsView;
   public final TextView infoText;
   /**
    * Fixed per instance; value 3 selects the battery branch in both the constructor and
    * showResult.
    */
   public final int mode;
   /**
    * Stays null unless mode is 3, so any use must be guarded by the same mode check.
    */
   public BatteryInfoUpdater batteryStats;
   public InfoPanel batteryMonitor;
   public ResultsCallback resultsCallback;
   /**
    * Read only by showResult, to decide whether the 150 ms delayed action is scheduled.
    */
   public boolean adPending;

   public ResultsPanel(AppCompatActivity activity, AppDataBase db, TextStyler styler, int mode) {
      this.activity = activity;
      this.mode = mode;
      this.resultsInfoView = activity.findViewById(R.id.sub_view_results_information);
      // Every result view starts GONE, so nothing appears until showResult makes it VISIBLE.
      this.resultsInfoView.setVisibility(View.GONE);
      this.batteryMonitorCard = activity.findViewById(R.id.card_battery_monitor);
      this.batteryMonitorCard.setVisibility(View.GONE);
      this.infoText = (TextView) activity.findViewById(R.id.tv_clean_junk_done_info);
      // A single listener instance, given this panel, serves every button wired below.
      SharedClickListener dispatcher = new SharedClickListener(this, 18);
      this.resultsCard = activity.findViewById(R.id.card_view_results);
      this.homeButton = activity.findViewById(R.id.btn_results_home);
      this.homeButton2 = activity.findViewById(R.id.btn_results_home_2);
      this.homeButton.setOnClickListener(dispatcher);
      this.homeButton2.setOnClickListener(dispatcher);
      this.homeButton.setVisibility(View.GONE);
      this.homeButton2.setVisibility(View.GONE);
      this.congratsView = activity.findViewById(R.id.view_anim_congratulations);
      this.congratsView.setVisibility(View.GONE);
      this.nativeAdCard = activity.findViewById(R.id.card_native_ad_5);
      this.nativeAdCard.setVisibility(View.GONE);
      // Looks up the same view already held in infoText and styles it.
      styler.styleText((TextView) activity.findViewById(R.id.tv_clean_junk_done_info));
      // Only this branch creates batteryStats and batteryMonitor and wires the seven battery
      // buttons.
      if (mode == 3) {
         this.batteryStats = new BatteryInfoUpdater(activity, db);
         this.batteryStats.styleTexts(styler);
         this.batteryMonitor = new InfoPanel(activity, styler);
         View b1 = activity.findViewById(R.id.btn_battery_monitor_1);
         View b2 = activity.findViewById(R.id.btn_battery_monitor_2);
         View b3 = activity.findViewById(R.id.btn_battery_monitor_3);
         View b4 = activity.findViewById(R.id.btn_battery_monitor_4);
         View b5 = activity.findViewById(R.id.btn_charge_type);
         b1.setOnClickListener(dispatcher);
         b2.setOnClickListener(dispatcher);
         b3.setOnClickListener(dispatcher);
         b4.setOnClickListener(dispatcher);
         b5.setOnClickListener(dispatcher);
         activity.findViewById(R.id.btn_battery_case).setOnClickListener(dispatcher);
         activity.findViewById(R.id.btn_battery_remaining).setOnClickListener(dispatcher);
      }
      // Runs last because it reads the layout params of homeButton and resultsCard, found above.
      this.updateButtonLayout();
   }

   public final void showResult(String info) {
      final AppCompatActivity act = activity;
      Animation fadeIn = AnimationUtils.loadAnimation(act, R.anim.anim_fade_in);
      this.resultsInfoView.setVisibility(View.VISIBLE);
      this.resultsInfoView.startAnimation(fadeIn);
      if (mode == 3) {
         Animation moveUp = AnimationUtils.loadAnimation(act, R.anim.anim_move_up_long);
         this.batteryMonitorCard.setVisibility(View.VISIBLE);
         this.batteryMonitorCard.startAnimation(moveUp);
      } else {
         Animation moveUp2 = AnimationUtils.loadAnimation(act, R.anim.anim_move_up_long);
         // Only the congratulations animation gets an end listener; the battery card's animation
         // has none.
         moveUp2.setAnimationListener(new AnimationEndListener2(this, 6));
         this.congratsView.setVisibility(View.VISIBLE);
         this.congratsView.startAnimation(moveUp2);
      }

      // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
      // that has one, such as the main thread.
      Handler handler = new Handler();
      // With adPending true and the default loader not in use, two actions run, at 150 ms and 300
      // ms; otherwise only the 300 ms one runs.
      if (this.adPending && !AppUtils.shouldUseDefaultLoader(act)) {
         handler.postDelayed(new DelayedAction(this, 0), 150L);
      }

      handler.postDelayed(new DelayedAction(this, 1), 300L);
      // The text is set right after the animations start, so it shows while the info view fades
      // in.
      this.infoText.setText(info);
   }

   public final void updateButtonLayout() {
      int orientation = activity.getResources().getConfiguration().orientation;
      // 2 is Configuration.ORIENTATION_LANDSCAPE; any other value takes the portrait branch.
      boolean isLandscape = orientation == 2;
      RelativeLayout.LayoutParams homeParams = (RelativeLayout.LayoutParams) this.homeButton.getLayoutParams();
      RelativeLayout.LayoutParams resultParams = (RelativeLayout.LayoutParams) this.resultsCard.getLayoutParams();
      // Landscape: home button at the parent's end, results card to its start.
      // Portrait: home button at the bottom, results card above it.
      if (isLandscape) {
         // RelativeLayout rules: 21 aligns to the parent end, 15 centres vertically, and 16 places
         // the card at the start of the button.
         homeParams.addRule(21);
         homeParams.removeRule(12);
         homeParams.addRule(15);
         // Each branch removes the other branch's rules so that rerunning after a rotation leaves
         // no conflicting rules.
         resultParams.removeRule(14);
         resultParams.removeRule(2);
         resultParams.addRule(16, this.homeButton.getId());
      } else {
         homeParams.removeRule(21);
         // 12 aligns to the parent bottom, 14 centres horizontally, and 2 places the card above
         // the button.
         homeParams.addRule(12);
         homeParams.addRule(14);
         resultParams.removeRule(15);
         resultParams.removeRule(16);
         resultParams.addRule(2, this.homeButton.getId());
      }

      // Setting the params again makes the edited rules take effect on the next layout pass.
      this.homeButton.setLayoutParams(homeParams);
      this.resultsCard.setLayoutParams(resultParams);
   }
}
