/*
 * Shows the paywall screen with three purchase options, a promo image slider, price labels and
 * policy links, all built once in onCreate. onCreate reads the launch extras, binds views,
 * attaches click listeners that share this activity as their context, starts billing, and then
 * fills the texts through setupPriceTexts. The price strings come from c.D, keyed by each product
 * id plus "_price". The flag fromSplash, read from the intent, later decides whether Back is
 * honoured.
 */
package com.ads.control.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.c;
import com.denzcoskun.imageslider.ImageSlider;
import com.rey.material.widget.ImageView;
import com.rey.material.widget.RelativeLayout;

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads.BaseAdActivity;
import ads.InAppNewClickListener;
import ads.PolicyLinkSpan;
import ads.ShakeButtonRunnable;

import app.animation.AnimationEndListener2;

import spans.NativeAdCallback;

import models.AdLoadCallback;

import actions.DelayedClickAction;

import java.util.ArrayList;
import java.util.List;

public class InAppActivityNew extends BaseAdActivity {

    /**
     * Hidden by the layout until either the fade-in runs or onCreate makes it visible, depending
     * on the "from_home" extra.
     */
    public ImageView closeButton;
    public TextView continueButton;
    public Animation fadeInAnimation;
    public ImageSlider imageSlider;
    public TextView contentText;
    /**
     * Starts at 2 before any option is tapped.
     */
    public int selectedPlan = 2;
    public android.widget.ImageView yearCheck, weekCheck, lifetimeCheck;
    public RelativeLayout yearOption, weekOption, lifetimeOption;
    public TextView paymentNote;
    public TextView price1Text, contentPrice1Text, price2Text, contentPrice2Text, price3Text, contentPrice3Text, tryLimitedText;
    /**
     * Set from the "from_splash" extra in onCreate; while true, onBackPressed does nothing.
     */
    public boolean fromSplash = false;
    /**
     * Set from the "from_sign" extra in onCreate, with false when the extra is absent.
     */
    public boolean fromSign = false;
    @Override
    public final void onAdsReady() {
        // runOnUiThread runs the action at once when already on the main thread, or posts it
        // otherwise, and any exception from this is dropped.
        try {
            runOnUiThread(new DelayedClickAction(this, 15));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onBackPressed() {
        if (fromSplash) {
            // Khi mở từ màn hình splash, nút Back bị bỏ qua
        } else {
            // Only this branch lets the default Back handling close the activity.
            super.onBackPressed();
        }
    }

    /**
     * When nothing resolves the intent, the start is still attempted inside a try block so
     * ActivityNotFoundException is swallowed; setDoNotShowAdsTempOutSite(true) runs only after startActivity
     * returns.
     */
    public static void openLink(InAppActivityNew activity, String url) {
        // The same URL is used for the resolve check and for the fallback start.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // resolveActivity is null when no installed app claims the VIEW intent, which sends
        // control to the guarded branch.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(true);
        } else {
            // Mở trong trình duyệt web nếu không có ứng dụng nào xử lý được intent
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(browserIntent);
                MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        setTheme(R.style.AppThemeDarkAds);
        // Zero clears every system UI visibility flag before setImmersiveWindow applies its own
        // settings.
        final int flags = 0;
        decorView.setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        setImmersiveWindow();
        // Extras are read before setContentView, so the flags are already known when the views are
        // wired below.
        fromSplash = getIntent().getBooleanExtra("from_splash", false);
        fromSign = getIntent().getBooleanExtra("from_sign", false);
        // findViewById calls below return views only after this layout is set.
        setContentView(R.layout.ads_activity_in_app_purcharse);

        closeButton = findViewById(R.id.img_close);
        continueButton = findViewById(R.id.txt_buy);
        imageSlider = findViewById(R.id.image_slider);
        tryLimitedText = findViewById(R.id.try_limited_version);
        contentText = findViewById(R.id.txt_content);
        yearCheck = findViewById(R.id.view_select_1);
        weekCheck = findViewById(R.id.view_select_2);
        lifetimeCheck = findViewById(R.id.view_select_3);
        yearOption = findViewById(R.id.btn_buy_1);
        weekOption = findViewById(R.id.btn_buy_2);
        lifetimeOption = findViewById(R.id.btn_buy_3);
        paymentNote = findViewById(R.id.txt_cancel_anytime);

        TextView timeText1 = findViewById(R.id.txt_time_1);
        price1Text = findViewById(R.id.txt_price_1);
        contentPrice1Text = findViewById(R.id.txt_content_price_1);
        TextView timeText2 = findViewById(R.id.txt_time_2);
        price2Text = findViewById(R.id.txt_price_2);
        contentPrice2Text = findViewById(R.id.txt_content_price_2);
        TextView timeText3 = findViewById(R.id.txt_time_3);
        price3Text = findViewById(R.id.txt_price_3);
        contentPrice3Text = findViewById(R.id.txt_content_price_3);
        final boolean isFromHome = getIntent().getBooleanExtra("from_home", false);
        // From home, the close button fades in over 3000 ms with AnimationEndListener2 attached;
        // from anywhere else it is shown at once.
        if (isFromHome) {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
            fadeInAnimation.setDuration(3000);
            closeButton.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new AnimationEndListener2(this, 3));

        } else {
            closeButton.setVisibility(View.VISIBLE);

        }
        // The five listeners share one class and are told apart by the index 0 to 4 passed with
        // this activity.
        closeButton.setOnClickListener(new InAppNewClickListener(this, 0));

        continueButton.setOnClickListener(new InAppNewClickListener(this, 1));
        // The Handler is created on the main thread, so ShakeButtonRunnable runs there 200 ms
        // after onCreate.
        Handler shakeHandler = new Handler();
        shakeHandler.postDelayed(new ShakeButtonRunnable(this), 200);

        yearOption.setOnClickListener(new InAppNewClickListener(this, 2));

        weekOption.setOnClickListener(new InAppNewClickListener(this, 3));

        lifetimeOption.setOnClickListener(new InAppNewClickListener(this, 4));

        // Setup slider
        List<AdLoadCallback> slideModels = new ArrayList<>();
        // Three local drawables in fixed order form the slider pages, handed over in a single
        // call.
        slideModels.add(new AdLoadCallback(R.drawable.ic_pro_slide_1));
        slideModels.add(new AdLoadCallback(R.drawable.ic_pro_slide_2));
        slideModels.add(new AdLoadCallback(R.drawable.ic_pro_slide_3));
        imageSlider.a(slideModels);
        // Billing is started before the price labels are filled.
        initBilling();
        setupPriceTexts();
    }
    /**
     * Fills the plan buttons and labels, picking texts through the c.A("enable_sub_key_week_new")
     * branch, then turns the two policy titles inside the content paragraph into bold, underlined,
     * tappable links.
     */
    public final void setupPriceTexts() {
        setClickableText(tryLimitedText, getColor(R.color.FAABE4), getColor(R.color._72A5FA), getString(R.string.or_try_limited_version),true);

        String contentIApText = getString(R.string.content_iap);
        String text1 = getString(R.string.privacy_title_2);
        String text2 = getString(R.string.privacy_title_4);
        // For a format such as "Read %s and %s" with titles "Terms" and "Privacy", the result is
        // "Read Terms and Privacy", in which the titles start at offsets 5 and 15.
        contentIApText = String.format(contentIApText, text1, text2);

        // Đặt text cho các button và TextView
        if (c.A("enable_sub_key_week_new")) {
            continueButton.setText(R.string.start_free_trial_new);
        } else {
            continueButton.setText(R.string.Continue);
        }

        contentPrice1Text.setText("(" + getString(R.string.auto_renewal) + ")");

        if (c.A("enable_sub_key_week_new")) {
            // The weekly label in this branch uses the sub_key_week_new price, while the else
            // branch below reads sub_key_week instead.
            contentPrice2Text.setText(String.format(getString(R.string.then_s_week), c.D(getString(R.string.sub_key_week_new) + "_price", "0$")));
        } else {
            contentPrice2Text.setText("(" + getString(R.string.auto_renewal) + ")");
        }
        contentPrice3Text.setText("(" + getString(R.string.once_time_payment) + ")");

        // Thiết lập clickable text
        setClickableText(price1Text, getColor(R.color.FAABE4), getColor(R.color._72A5FA), String.format(getString(R.string.only_s_year), c.D(getString(R.string.sub_key_year_new) + "_price", "0$")),false);

        if (c.A("enable_sub_key_week_new")) {
            setClickableText(price2Text, getColor(R.color.FAABE4), getColor(R.color._72A5FA), getString(R.string.three_days_trial),false);
        } else {
            setClickableText(price2Text, getColor(R.color.FAABE4), getColor(R.color._72A5FA), String.format(getString(R.string.only_s_week), c.D(getString(R.string.sub_key_week) + "_price", "0$")),false);
        }
        setClickableText(price3Text, getColor(R.color.FAABE4), getColor(R.color._72A5FA), String.format(getString(R.string.only_s_lifetime), c.D(getString(R.string.pro_key_new) + "_price", "0$")),false);

        // Cập nhật contentText với ClickableSpan cho các policy title
        PolicyLinkSpan linkSpan1 = new PolicyLinkSpan(this, 0);
        // Indexes 0 and 1 match the order of policyNames below, so each span is tied to its own
        // title.
        PolicyLinkSpan linkSpan2 = new PolicyLinkSpan(this, 1);

        // Tạo SpannableStringBuilder
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentIApText);

        // Áp dụng span cho từng từ riêng biệt
        String[] policyNames = {getString(R.string.privacy_title_2), getString(R.string.privacy_title_4)};
        ClickableSpan[] clickableSpans = {linkSpan1, linkSpan2};

        for (int i = 0; i < policyNames.length; i++) {
            // indexOf finds only the first match, so in the example above "Terms" gives 5 to 10
            // and "Privacy" gives 15 to 22.
            int startIndex = contentIApText.indexOf(policyNames[i]);
            int endIndex = startIndex + policyNames[i].length();

            // Áp dụng StyleSpan nếu cần
            if (startIndex >= 0 && endIndex <= contentIApText.length()) {
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // Áp dụng ClickableSpan
            spannableStringBuilder.setSpan(clickableSpans[i], startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Áp dụng UnderlineSpan
            if (startIndex >= 0 && endIndex <= contentIApText.length()) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableStringBuilder.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Đặt văn bản vào contentText
        contentText.setText(spannableStringBuilder);

        // Kích hoạt khả năng nhấp
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Wraps the whole string in a NativeAdCallback span built with the two colours, and underlines
     * it too only when click is true, which in this class happens only for tryLimitedText. An
     * empty string gives zero-length spans.
     */
    public static void setClickableText(TextView text, int colorSelect, int colorUnSelect, String content, boolean click) {
        SpannableString spannableString = new SpannableString(content);
        NativeAdCallback clickableSpan1 = new NativeAdCallback(content, colorSelect, colorUnSelect);
        // Áp dụng span cho toàn bộ nội dung
        spannableString.setSpan(clickableSpan1, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (click){
            spannableString.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Cập nhật nội dung cho TextView
        text.setText(spannableString);
    }

}
