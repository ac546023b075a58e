// Stand-in for denzcoskun's ImageSlider: a pager showing the slides it is given, with a row of dots (d; k/l are the selected/unselected dot drawables, e the page shown).
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageSlider extends RelativeLayout {
    public ImageView[] d;
    public int e;
    public int k = android.R.drawable.presence_online;
    public int l = android.R.drawable.presence_invisible;
    private final ViewPager pager;
    private final LinearLayout dots;

    public ImageSlider(Context context, AttributeSet attrs) {
        // The slider's own XML attributes are not read here, unlike the library.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(-1, -2);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
    }

    public void a(List<? extends SlideModel> slides) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setImageResource(slides.get(position).imagePath);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        d = new ImageView[slides.size()];
        for (int i = 0; i < d.length; i++) {
            d[i] = new ImageView(getContext());
            // Only the dot for page e is marked, and only once, because no page listener moves it
            // on a swipe as the library does.
            d[i].setImageResource(i == e ? k : l);
            dots.addView(d[i]);
        }
    }
}
