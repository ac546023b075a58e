/*
 * Builds the guide screen in code, not from a layout: a pager filling the space above a native-ad
 * slot, and a bottom bar where the next button and a last-page panel share one FrameLayout. Clicks
 * go to GuideLineClickListener by kind (0 next, 1 both finish buttons, 2 the last-page panel),
 * page changes go to GuideLinePageListener, which onCreate also calls for page 0. The native ad
 * load runs whether or not the slot is hidden.
 */
package com.ads.control.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ads.BaseAdActivity;
import ads.GuideLineClickListener;
import ads.GuideLinePageListener;
import ads.GuideLinePagerAdapter;
import ads2.AdsManager;
import app.ads.AdCallbackHolder;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The three guide pages. Next moves on until the last page, which swaps next for a finish button
 * (full width or normal, by remote flag); finishing closes the guide. optionalView holds the
 * guide's native ad, whose clicks AdCallbackHolder counts; it is hidden for the ad-free.
 */
public class GuideLineActivity extends BaseAdActivity {
    public int currentPage;
    public boolean isClickAdsEvent;
    public int isClickAdsDetail;
    public SwipePager viewPager;
    public View nextButton, normalButton, fullButton, lastPageView, optionalView;

    /** A ViewPager whose swiping can be turned off, so the pages move only by the next button. */
    public static class SwipePager extends ViewPager {
        /**
         * Defaults to false, so swiping is off until setSwipeEnabled(true) is called.
         */
        public boolean swipeEnabled;

        public SwipePager(Context context) {
            super(context);
        }

        public void setSwipeEnabled(boolean enabled) {
            swipeEnabled = enabled;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // With swiping off the pager neither intercepts nor consumes touches, so taps still
            // reach child views; the && short-circuits, skipping ViewPager's own handling
            // entirely.
            return swipeEnabled && super.onInterceptTouchEvent(event);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return swipeEnabled && super.onTouchEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveWindow();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new SwipePager(this);
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 (-1 is MATCH_PARENT) lets the pager take whatever height the ad
        // slot and the bar, both wrap-content, leave over.
        root.addView(viewPager, new LinearLayout.LayoutParams(-1, 0, 1f));
        optionalView = new RelativeLayout(this);
        optionalView.setId(R.id.rlt_native);
        root.addView(optionalView, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout bar = new FrameLayout(this);
        nextButton = button(Gravity.END);
        // lastPageView stacks the normal and full-width finish buttons in one FrameLayout; which
        // of them shows is not decided in this method.
        lastPageView = new FrameLayout(this);
        normalButton = button(Gravity.END);
        fullButton = button(Gravity.CENTER);
        ((FrameLayout) lastPageView).addView(normalButton);
        ((FrameLayout) lastPageView).addView(fullButton, new FrameLayout.LayoutParams(-1, -2));
        bar.addView(nextButton);
        // nextButton and lastPageView are added to the same FrameLayout, so they are drawn over
        // the same area of the bar.
        bar.addView(lastPageView, new FrameLayout.LayoutParams(-1, -2));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);

        nextButton.setOnClickListener(new GuideLineClickListener(this, 0));
        normalButton.setOnClickListener(new GuideLineClickListener(this, 1));
        fullButton.setOnClickListener(new GuideLineClickListener(this, 1));
        lastPageView.setOnClickListener(new GuideLineClickListener(this, 2));
        viewPager.setAdapter(new GuideLinePagerAdapter(this, this));
        GuideLinePageListener pageListener = new GuideLinePageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // ViewPager does not call a newly added listener for the page that is already current, so
        // page 0 is passed in by hand to set the first page's state.
        pageListener.onPageSelected(0);
        // Only the slot's visibility depends on c.G(); the loadNativeAd call below runs either
        // way.
        if (com.bumptech.glide.c.G()) {
            optionalView.setVisibility(View.GONE);
        }
        AdsManager.getInstance().loadNativeAd(1, this, "GuideLineActivity", null, null, null, 0, new AdCallbackHolder((Object) this, 0));
    }

    private TextView button(int gravity) {
        TextView button = new TextView(this);
        button.setText(R.string.Continue);
        button.setGravity(gravity);
        // 16 dp in pixels, truncated by the cast: density 2.75 gives 44 and density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = gravity;
        button.setLayoutParams(params);
        return button;
    }

    /** Finishing the guide closes it. */
    public final void handleAction() {
        finish();
    }
}
