/*
 * Relays ViewPager page events according to kind. Kind 0 passes scroll progress to a
 * PageScrollHelper, and any other kind redraws an ImageSlider's dot indicator when a page is
 * selected.
 */
package app.pager

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.indicator.PageScrollHelper
import com.denzcoskun.imageslider.ImageSlider

class PageChangeListener(val target: Any, val kind: Int) : ViewPager.OnPageChangeListener {
    private fun onPageOffset(
        offset: Float,
        position: Int,
        offsetPixels: Int,
    ) {}

    private fun setPageIndex(index: Int): Unit {}

    private fun setPageStyle(index: Int): Unit {}

    private fun setPageCount(count: Int): Unit {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Only kind 0 reacts to scrolling; every other kind ignores it.
        when (kind) {
            0 -> {
                (target as PageScrollHelper).onPageScrolled(position, positionOffset)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 0 ignores selection, because its indicator follows the scroll callbacks.
            0 -> {}
            else -> {
                val slider = target as ImageSlider
                // The selected position is kept in the slider before the dots are redrawn.
                slider.e = position
                // Reset every dot, then highlight the one of the selected page.
                for (dot in slider.d!!) {
                    dot!!.setImageDrawable(ContextCompat.getDrawable(slider.context, slider.l))
                }
                slider.d!![position]!!.setImageDrawable(ContextCompat.getDrawable(slider.context, slider.k))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
