/*
 * Supplies the three guide pages to the view pager. Each instantiateItem call inflates one page
 * layout into the container, fills its image and text from the intro resources that match the
 * position, and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes it. Two activity references are kept: one for inflating and
 * one for resources and the image request.
 */
package ads;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ads.control.activity.GuideLineActivity;
import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class GuideLinePagerAdapter extends PagerAdapter {
    public final GuideLineActivity glideContext;
    public final GuideLineActivity inflaterContext;

    public GuideLinePagerAdapter(GuideLineActivity glideContext, GuideLineActivity inflaterContext) {
        super();
        this.glideContext = glideContext;
        this.inflaterContext = inflaterContext;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // The page count is fixed; GuideLinePageListener treats position 2 as the last page, so
        // both must change together.
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page object is the inflated view itself, so an identity comparison is enough.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        GuideLineActivity inflaterActivity = this.inflaterContext;
        View inflate = LayoutInflater.from(inflaterActivity).inflate(R.layout.ads_fragment_guide_line, viewGroup, false);
        // The view is attached here because inflate was called with attachToRoot set to false.
        viewGroup.addView(inflate);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imv_intro);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_detail);
        GuideLineActivity guideLineActivity = this.glideContext;
        // getClass() throws NullPointerException early if glideContext is null; its result is
        // unused.
        guideLineActivity.getClass();
        // Passing null resets the text view to the default typeface.
        textView.setTypeface(null);
        // Positions 0, 1 and 2 each pair the intro_N drawable with the intro_N string; any other
        // position returns the page with the layout's own image and text.
        if (position == 0) {
            // Each branch builds a fresh request from glideContext; the three branches differ only
            // in the drawable and string ids.
            l_2 requestManager = b_2.a(guideLineActivity).e_3.c(guideLineActivity);
            Integer resId = R.drawable.intro_1;
            requestManager.getClass();
            j_2 builder = new j_2(requestManager.a, requestManager, Drawable.class, requestManager.b);
            builder.v(builder.A(resId)).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.intro_1));
        } else if (position == 1) {
            l_2 requestManager2 = b_2.a(guideLineActivity).e_3.c(guideLineActivity);
            Integer resId2 = R.drawable.intro_2;
            requestManager2.getClass();
            j_2 builder2 = new j_2(requestManager2.a, requestManager2, Drawable.class, requestManager2.b);
            builder2.v(builder2.A(resId2)).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.intro_2));
        } else if (position == 2) {
            l_2 requestManager3 = b_2.a(guideLineActivity).e_3.c(guideLineActivity);
            Integer resId3 = R.drawable.intro_3;
            requestManager3.getClass();
            j_2 builder3 = new j_2(requestManager3.a, requestManager3, Drawable.class, requestManager3.b);
            builder3.v(builder3.A(resId3)).z(imageView);
            textView.setText(guideLineActivity.getString(R.string.intro_3));
        }
        return inflate;
    }
}
