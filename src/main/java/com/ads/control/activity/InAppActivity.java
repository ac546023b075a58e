/*
 * Builds a subscription purchase screen. onCreate inflates the layout, fills the feature title and
 * plan label views, writes a price line for each of five plans, wires one click listener per
 * purchase row, sets row visibility from RemoteConfig flags and calls initBilling from the base
 * class. Each plan's price text takes one of three forms, chosen from the c.s and c.p results, and
 * setHighlightedText then bolds and enlarges the prices inside that text. Two intent extras read
 * in onCreate decide whether the close button fades in and how onBackPressed behaves.
 */
package com.ads.control.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import ads.BaseAdActivity;
import ads.InAppClickListener;
import ads2.AdsManager;
import app.animation.AnimationEndListener2;

import com.bumptech.glide.c;
import com.mbridge.msdk.dycreator.baseview.a_2;
import com.rey.material.widget.ImageView;
import com.rey.material.widget.RelativeLayout;

import config.RemoteConfig;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * All screen setup happens in onCreate. BaseAdActivity supplies setImmersiveWindow and
 * initBilling, and onCreate calls both.
 */
public class InAppActivity extends BaseAdActivity {
    /**
     * Close control. Its click listener uses code 0, and it fades in only when the screen is
     * opened with from_home.
     */
    public ImageView closeButton;
    /**
     * Year trial row (click code 1) and one-time purchase row (click code 6). RemoteConfig flags
     * at the end of onCreate show or hide both rows.
     */
    public RelativeLayout trialLayout, oneTimeLayout;
    /**
     * The five feature titles all receive the same, longest feature string, and the five sub
     * labels all receive the same, longest price-per-period string, so none of them shows its own
     * plan.
     */
    public TextView featureTitle11, featureTitle6, featureTitle5, featureTitle9, featureTitle2, subMonth4Label, subThreeMonthLabel, subMonthWeekLabel, subMonth1Label, subWeekLabel;
    /**
     * Copied from the from_home intent extra in onCreate. It defaults to false when the extra is
     * missing.
     */
    public boolean fromHome = false;
    /**
     * Copied from the from_sign extra in onCreate and read by onBackPressed. Until onCreate runs
     * it stays false, so back uses the default handling.
     */
    public boolean fromSign = false;
    /**
     * Loaded only on the from_home path. Otherwise it stays null.
     */
    public Animation welcomeAnimation;

    /**
     * Styles each entry of inputs where it first occurs in mainText, making it bold and 13 dip,
     * then puts the styled text on tv. Example: with mainText "Only 5$/week" and input "5$", start
     * is 5 and end is 7, so characters 5 and 6 become bold and 13 dip. An input absent from
     * mainText gives indexOf -1 and is skipped.
     */
    public static void setHighlightedText(TextView tv, String mainText, String[] inputs) {
        SpannableString spannableString = new SpannableString(mainText);
        for (String input : inputs) {
            // indexOf finds only the first match, so a price that appears twice in the text is
            // styled once. A null entry would throw here.
            int startIndexOfLink = mainText.indexOf(input);
            int endIndexOfLink = startIndexOfLink + input.length();
            // Boldify
            if (startIndexOfLink >= 0 && endIndexOfLink <= mainText.length()) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, endIndexOfLink,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Increase textSize
            if (startIndexOfLink > -1) {
                // The true flag makes 13 a dip size rather than pixels, so the price scales with
                // screen density.
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), startIndexOfLink, endIndexOfLink,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Replaces any text set earlier on tv. That is why callers can set the plain string first
        // and still end up showing the styled one.
        tv.setText(spannableString);
    }

    /**
     * Only the from_sign case departs from the base handling: the screen closes through finish()
     * instead of super.onBackPressed().
     */
    @Override
    public final void onBackPressed() {
        if (fromSign) {
            finish();
            AdsManager.getInstance();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the whole screen in one pass. Order matters because later steps read views that
     * setContentView creates, and later visibility calls overwrite earlier ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveWindow();
        // Must run before every findViewById below. Otherwise those lookups return null and the
        // setText calls throw.
        setContentView(R.layout.ads_acitivty_inap);
        // The generic findViewById casts to each field's type on assignment, so a view of a
        // different type under that id fails here with ClassCastException.
        closeButton = findViewById(R.id.btn_close);
        trialLayout = findViewById(R.id.rltTrial);
        oneTimeLayout = findViewById(R.id.rltOneTime);

        featureTitle6 = findViewById(R.id.tvTitle6);
        featureTitle5 = findViewById(R.id.tvTitle5);
        featureTitle9 = findViewById(R.id.tvTitle9);
        featureTitle2 = findViewById(R.id.tvTitle2);
        featureTitle11 = findViewById(R.id.tvTitle11);
        subMonth4Label = findViewById(R.id.tvSubMonth4);
        subMonth1Label = findViewById(R.id.tvSubMonth1);
        subMonthWeekLabel = findViewById(R.id.tvSubMonthWeek);
        subThreeMonthLabel = findViewById(R.id.tvSubMonthThreeMonth);
        subWeekLabel = findViewById(R.id.tvSubWeek);

        // Five candidate feature strings. The longest of them is copied to all five title views
        // below.
        String head1Text = getString(R.string.pro_feature_1);
        String head2Text = getString(R.string.pro_feature_2);
        String head3Text = getString(R.string.pro_feature_3);
        String head4Text = getString(R.string.pro_feature_4);
        String head5Text = getString(R.string.pro_feature_5);

        // Running maximum over the five lengths. If all five strings were empty, max would stay 0
        // and the first branch below would still match.
        int max = 0;
        if (head1Text.length() > 0) {
            max = head1Text.length();
        }
        if (max < head2Text.length()) {
            max = head2Text.length();
        }
        if (max < head3Text.length()) {
            max = head3Text.length();
        }
        if (max < head4Text.length()) {
            max = head4Text.length();
        }
        if (max < head5Text.length()) {
            max = head5Text.length();
        }
        // Branches test in order 1 to 5, so ties go to the lowest number. Example: lengths 12, 30,
        // 18, 30 and 9 give max 30, and pro_feature_2 wins over pro_feature_4.
        if (max == head1Text.length()) {
            featureTitle6.setText(R.string.pro_feature_1);
            featureTitle5.setText(R.string.pro_feature_1);
            featureTitle9.setText(R.string.pro_feature_1);
            featureTitle2.setText(R.string.pro_feature_1);
            featureTitle11.setText(R.string.pro_feature_1);
        } else if (max == head2Text.length()) {
            featureTitle6.setText(R.string.pro_feature_2);
            featureTitle5.setText(R.string.pro_feature_2);
            featureTitle9.setText(R.string.pro_feature_2);
            featureTitle2.setText(R.string.pro_feature_2);
            featureTitle11.setText(R.string.pro_feature_2);

        } else if (max == head3Text.length()) {
            featureTitle6.setText(R.string.pro_feature_3);
            featureTitle5.setText(R.string.pro_feature_3);
            featureTitle9.setText(R.string.pro_feature_3);
            featureTitle2.setText(R.string.pro_feature_3);
            featureTitle11.setText(R.string.pro_feature_3);

        } else if (max == head4Text.length()) {
            featureTitle6.setText(R.string.pro_feature_4);
            featureTitle5.setText(R.string.pro_feature_4);
            featureTitle9.setText(R.string.pro_feature_4);
            featureTitle2.setText(R.string.pro_feature_4);
            featureTitle11.setText(R.string.pro_feature_4);

        } else if (max == head5Text.length()) {
            featureTitle6.setText(R.string.pro_feature_5);
            featureTitle5.setText(R.string.pro_feature_5);
            featureTitle9.setText(R.string.pro_feature_5);
            featureTitle2.setText(R.string.pro_feature_5);
            featureTitle11.setText(R.string.pro_feature_5);
        }


        // Each plan string is the value a_2.c returns for that plan's key with the "_price" suffix
        // and the given fallback, followed by "/" and the period name.
        String subKeyYear = a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "10$") + "/" + this.getString(R.string.year);

        String subMonth = a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "5$") + "/" + this.getString(R.string.month);

        String subKeySixMonth = a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9$") + "/" + this.getString(R.string.six_month);

        String subKeyThreeMonth = a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "8$") + "/" + this.getString(R.string.three_month);

        String suKeyWeek = a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "3$") + "/" + this.getString(R.string.week);

        // Same longest-string pick as for the feature titles, with ties going first to six-month,
        // then three-month, year, month and week. Example: lengths 12, 12, 11, 10 and 9 choose the
        // six-month string.
        int temp = 0;
        if (subKeySixMonth.length() > 0) {
            temp = subKeySixMonth.length();
        }
        if (temp < subKeyThreeMonth.length()) {
            temp = subKeyThreeMonth.length();
        }
        if (temp < subKeyYear.length()) {
            temp = subKeyYear.length();
        }
        if (temp < subMonth.length()) {
            temp = subMonth.length();
        }
        if (temp < suKeyWeek.length()) {
            temp = suKeyWeek.length();
        }
        // Every candidate contains at least "/", so temp is positive and one branch below always
        // replaces this empty default.
        String sub00 = "";
        if (temp == subKeySixMonth.length()) {
            sub00 = subKeySixMonth;
        } else if (temp == subKeyThreeMonth.length()) {
            sub00 = subKeyThreeMonth;
        } else if (temp == subKeyYear.length()) {
            sub00 = subKeyYear;
        } else if (temp == subMonth.length()) {
            sub00 = subMonth;
        } else if (temp == suKeyWeek.length()) {
            sub00 = suKeyWeek;
        }
        // All five labels get the same text, whichever plan it came from.
        subThreeMonthLabel.setText(sub00);
        subMonth1Label.setText(sub00);
        subMonthWeekLabel.setText(sub00);
        subMonth4Label.setText(sub00);
        subWeekLabel.setText(sub00);

        // getBooleanExtra returns false when the extra is absent, so a plain launch takes the
        // default paths.
        fromHome = InAppActivity.this.getIntent().getBooleanExtra("from_home", false);
        fromSign = InAppActivity.this.getIntent().getBooleanExtra("from_sign", false);

        // When opened from home, the close button fades in over 3000 ms, which overrides any
        // duration in the animation resource. AnimationEndListener2 receives this activity and
        // code 2.
        if (fromHome) {
            welcomeAnimation = AnimationUtils.loadAnimation(InAppActivity.this, R.anim.welcome_fade_in);
            welcomeAnimation.setDuration(3000);
            closeButton.startAnimation(welcomeAnimation);
            welcomeAnimation.setAnimationListener(new AnimationEndListener2(InAppActivity.this, 2));
        } else {
            // Any other launch shows the close button at once, with no animation.
            closeButton.setVisibility(View.VISIBLE);
        }


        // set click
        closeButton.setOnClickListener(new InAppClickListener(InAppActivity.this, 0));
        // Each purchase view gets its own InAppClickListener code: 1 for the trial (year) row, 2
        // month, 3 three-month, 4 six-month, 5 week and 6 one-time. Code 0 went to the close
        // button just above.
        trialLayout.setOnClickListener(new InAppClickListener(InAppActivity.this, 1));
        findViewById(R.id.submonth).setOnClickListener(new InAppClickListener(InAppActivity.this, 2));
        findViewById(R.id.subthreemonth).setOnClickListener(new InAppClickListener(InAppActivity.this, 3));
        findViewById(R.id.subsixmonth).setOnClickListener(new InAppClickListener(InAppActivity.this, 4));
        findViewById(R.id.subweek).setOnClickListener(new InAppClickListener(InAppActivity.this, 5));
        oneTimeLayout.setOnClickListener(new InAppClickListener(InAppActivity.this, 6));

        // Year price text takes one of three forms. If c.s for the key plus "_price_offer_value"
        // is above 0, it shows a start_free_trial line with the "_price_offer" value and then a
        // try_free line with the regular price. Else, if c.p for the key plus "_once_price" holds,
        // it shows the fixed subs_year_annual string. Otherwise it shows the try_free_3days line
        // and then the try_free line.
        String s022 = getString(R.string.sub_key_year) + "_price";
        TextView tvChange0 = findViewById(R.id.tvTrialPrice);
        if (c.s(s022 + "_offer_value") > 0) {
            // The format string is try_free, a space and the period name, joined before
            // formatting, so the price placeholder has to sit in try_free.
            String subTextNew = String.format(getString(R.string.start_free_trial), a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price_offer", "0$")) + "\n"
                    + String.format(getString(R.string.try_free) + " " + getString(R.string.year), a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "14.99$"));
            tvChange0.setText(subTextNew);
            // Both the offer figure and the regular price are searched for in the composed text. A
            // figure that doesn't occur there is left unstyled.
            setHighlightedText(tvChange0, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price_offer", "0$"), a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "14.99$")});
        } else {
            if (c.p(this.getString(R.string.sub_key_year) + "_once_price")) {
                // This branch sets plain text with no highlighting.
                tvChange0.setText(this.getString(R.string.subs_year_annual));

            } else {
                // With no offer value, the fixed trial line comes first and the regular price line
                // second. Only the price is highlighted.
                String subTextNew = getString(R.string.try_free_3days) + "\n"
                        + String.format(getString(R.string.try_free) + " " + getString(R.string.year), a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "14.99$"));
                tvChange0.setText(subTextNew);
                setHighlightedText(tvChange0, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "14.99$")});
            }
        }

        // Month plan, with the same three-way choice as the year plan, written to
        // tvSubMonthPriceMonth.
        String s03 = getString(R.string.sub_key_month) + "_price";
        if (c.s(s03 + "_offer_value") > 0) {
            TextView tvChange1 = findViewById(R.id.tvSubMonthPriceMonth);
            String subTextNew = String.format(getString(R.string.start_free_trial), a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price_offer", "0$")) + "\n"
                    + String.format(getString(R.string.try_free) + " " + getString(R.string.month), a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "4.99$"));
            tvChange1.setText(subTextNew);
            setHighlightedText(tvChange1, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price_offer", "0$"), a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "14.99$")});
        } else {
            if (c.p(this.getString(R.string.sub_key_month) + "_once_price")) {
                ((TextView) findViewById(R.id.tvSubMonthPriceMonth)).setText(this.getString(R.string.subs_month_annual));
            } else {
                TextView tvChange1 = findViewById(R.id.tvSubMonthPriceMonth);
                String subTextNew = getString(R.string.try_free_3days) + "\n"
                        + String.format(getString(R.string.try_free) + " " + getString(R.string.month), a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "4.99$"));
                tvChange1.setText(subTextNew);
                setHighlightedText(tvChange1, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "14.99$")});
            }
        }

        // Three-month plan, with the same three-way choice, written to tvSubMonthPriceThree.
        String s04 = getString(R.string.sub_key_three_month) + "_price";
        if (c.s(s04 + "_offer_value") > 0) {
            TextView tvChange2 = findViewById(R.id.tvSubMonthPriceThree);
            String subTextNew = String.format(getString(R.string.start_free_trial), a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price_offer", "0$")) + "\n"
                    + String.format(getString(R.string.try_free) + " " + getString(R.string.three_month), a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "6.99$"));
            tvChange2.setText(subTextNew);
            setHighlightedText(tvChange2, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price_offer", "0$"), a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "14.99$")});

        } else {
            if (c.p(this.getString(R.string.sub_key_three_month) + "_once_price")) {
                ((TextView) findViewById(R.id.tvSubMonthPriceThree)).setText(this.getString(R.string.subs_three_month_annual));
            } else {
                TextView tvChange2 = findViewById(R.id.tvSubMonthPriceThree);
                String subTextNew = getString(R.string.try_free_3days) + "\n"
                        + String.format(getString(R.string.try_free) + " " + getString(R.string.three_month), a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "6.99$"));
                tvChange2.setText(subTextNew);
                setHighlightedText(tvChange2, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "14.99$")});
            }
        }

        // Six-month plan, with the same three-way choice, written to tvSubMonthPriceSix.
        String s05 = getString(R.string.sub_key_six_month) + "_price";
        if (c.s(s05 + "_offer_value") > 0) {
            TextView tvChange3 = findViewById(R.id.tvSubMonthPriceSix);
            String subTextNew = String.format(getString(R.string.start_free_trial), a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price_offer", "0$")) + "\n"
                    + String.format(getString(R.string.try_free) + " " + getString(R.string.six_month), a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9.99$"));
            tvChange3.setText(subTextNew);
            // Unlike the other offer branches, only the regular price is passed for highlighting
            // here, so the offer figure stays plain.
            setHighlightedText(tvChange3, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "14.99$")});

        } else {
            if (c.p(this.getString(R.string.sub_key_six_month) + "_once_price")) {
                ((TextView) findViewById(R.id.tvSubMonthPriceSix)).setText(this.getString(R.string.subs_six_month_annual));
            } else {
                TextView tvChange3 = findViewById(R.id.tvSubMonthPriceSix);
                String subTextNew = getString(R.string.try_free_3days) + "\n"
                        + String.format(getString(R.string.try_free) + " " + getString(R.string.six_month), a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9.99$"));
                tvChange3.setText(subTextNew);
                setHighlightedText(tvChange3, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "14.99$")});
            }
        }

        // Week plan, with the same three-way choice, written to tvSubWeekPrice.
        String s06 = getString(R.string.sub_key_week) + "_price";
        if (c.s(s06 + "_offer_value") > 0) {
            TextView tvChange4 = findViewById(R.id.tvSubWeekPrice);
            String subTextNew = String.format(getString(R.string.start_free_trial), a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price_offer", "0$")) + "\n"
                    + String.format(getString(R.string.try_free) + " " + getString(R.string.week), a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "9.99$"));
            tvChange4.setText(subTextNew);
            setHighlightedText(tvChange4, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price_offer", "0$"), a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "14.99$")});

        } else {
            if (c.p(this.getString(R.string.sub_key_week) + "_once_price")) {
                ((TextView) findViewById(R.id.tvSubWeekPrice)).setText(this.getString(R.string.subs_week_annual));
            } else {
                TextView tvChange4 = findViewById(R.id.tvSubWeekPrice);
                String subTextNew = getString(R.string.try_free_3days) + "\n"
                        + String.format(getString(R.string.try_free) + " " + getString(R.string.week), a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "9.99$"));
                tvChange4.setText(subTextNew);
                setHighlightedText(tvChange4, subTextNew, new String[]{a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "14.99$")});
            }
        }

        // These row labels show each plan's own price per period, unlike the shared longest string
        // set on the sub labels earlier.
        TextView textTrial = findViewById(R.id.tvTrial);
        textTrial.setText(a_2.c(InAppActivity.this, R.string.sub_key_year, new StringBuilder(), "_price", "10$") + "/" + this.getString(R.string.year));
        TextView tvTextLayout = findViewById(R.id.tvSubWeekP);
        String subWeekPriceText = a_2.c(InAppActivity.this, R.string.sub_key_week, new StringBuilder(), "_price", "3$") + "/" + this.getString(R.string.week);
        tvTextLayout.setText(subWeekPriceText);

        TextView tvTextLayout1 = findViewById(R.id.tvSubMonthWeekP);
        String subMonthPrice = a_2.c(InAppActivity.this, R.string.sub_key_month, new StringBuilder(), "_price", "5$") + "/" + this.getString(R.string.month);
        tvTextLayout1.setText(subMonthPrice);

        TextView tvTextLayout2 = findViewById(R.id.tvSubMonth);
        String subThreeMonthPrice = a_2.c(InAppActivity.this, R.string.sub_key_three_month, new StringBuilder(), "_price", "8$") + "/" + this.getString(R.string.three_month);
        tvTextLayout2.setText(subThreeMonthPrice);


        TextView tvTextLayout3 = findViewById(R.id.tvSubMonthThreeMonthP);
        String subSixMonthsPrice = a_2.c(InAppActivity.this, R.string.sub_key_six_month, new StringBuilder(), "_price", "9$") + "/" + this.getString(R.string.six_month);
        tvTextLayout3.setText(subSixMonthsPrice);


        TextView tvOneTimePrice = findViewById(R.id.tvOneTime);
        // The one-time product uses the pro_key key and joins " - " with the one_time text,
        // instead of "/" and a period.
        String subKeyOneTimePrice = a_2.c(InAppActivity.this, R.string.pro_key, new StringBuilder(), "_price", "12$") + " - " + this.getString(R.string.one_time);
        tvOneTimePrice.setText(subKeyOneTimePrice);

        // When disable_trial is true, this hides the auto-renew notice, the sub_auto text and the
        // trial row. When it is false, all three are shown.
        if (RemoteConfig.getInstance().getBoolean("disable_trial")) {
            findViewById(R.id.tv_auto_renew).setVisibility(View.GONE);
            findViewById(R.id.sub_auto).setVisibility(View.GONE);
            findViewById(R.id.rltTrial).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_auto_renew).setVisibility(View.VISIBLE);
            findViewById(R.id.sub_auto).setVisibility(View.VISIBLE);
            findViewById(R.id.rltTrial).setVisibility(View.VISIBLE);
        }
        // initBilling sits between two identical visibility passes.
        InAppActivity.this.initBilling();
        // Repeats the disable_trial pass after initBilling, so these three views take the flag's
        // state from this point on.
        if (RemoteConfig.getInstance().getBoolean("disable_trial")) {
            findViewById(R.id.tv_auto_renew).setVisibility(View.GONE);
            findViewById(R.id.sub_auto).setVisibility(View.GONE);
            findViewById(R.id.rltTrial).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_auto_renew).setVisibility(View.VISIBLE);
            findViewById(R.id.sub_auto).setVisibility(View.VISIBLE);
            findViewById(R.id.rltTrial).setVisibility(View.VISIBLE);
        }
        TextView tvSubAuto = findViewById(R.id.sub_auto);
        // The sub_auto text is the sub_auto string followed directly by subs_year_annual, with no
        // separator added.
        tvSubAuto.setText(getString(R.string.sub_auto) + InAppActivity.this.getString(R.string.subs_year_annual));

        // pro_key_enable shows or hides the one-time row together with viewLine.
        if (RemoteConfig.getInstance().getBoolean("pro_key_enable")) {
            findViewById(R.id.rltOneTime).setVisibility(View.VISIBLE);
            findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rltOneTime).setVisibility(View.GONE);
            findViewById(R.id.viewLine).setVisibility(View.GONE);
        }

        // Each plan row below follows its own RemoteConfig flag.
        if (RemoteConfig.getInstance().getBoolean("sub_key_week_enable")) {
            findViewById(R.id.subweek).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.subweek).setVisibility(View.GONE);
        }

        if (RemoteConfig.getInstance().getBoolean("sub_key_month_enable")) {
            findViewById(R.id.submonth).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.submonth).setVisibility(View.GONE);
        }

        if (RemoteConfig.getInstance().getBoolean("sub_key_three_month_enable")) {
            findViewById(R.id.subthreemonth).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.subthreemonth).setVisibility(View.GONE);
        }

        if (RemoteConfig.getInstance().getBoolean("sub_key_six_month_enable")) {
            findViewById(R.id.subsixmonth).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.subsixmonth).setVisibility(View.GONE);
        }

        // This last write decides rltTrial. With disable_trial true and sub_key_year_enable true,
        // the trial row ends up visible while tv_auto_renew and sub_auto stay hidden.
        if (RemoteConfig.getInstance().getBoolean("sub_key_year_enable")) {
            findViewById(R.id.rltTrial).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rltTrial).setVisibility(View.GONE);
        }
        // Second initBilling call, made after every view's text and visibility is set.
        initBilling();
    }
}
