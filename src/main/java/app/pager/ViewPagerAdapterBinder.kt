/*
 * Lets one indicator work with either pager type by building its DotsPager, reading the pager's
 * adapter and observing adapter data changes through the abstract methods of d_2.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.billing.DataChangeCallback
import app.indicator.DotsPager
import app.util.ProductDetailsParamsBuilder

// Kind 0 binds a ViewPager2 with a RecyclerView adapter, any other kind a ViewPager with a PagerAdapter.
class ViewPagerAdapterBinder(val kind: Int) : com.bumptech.glide.d_2() {
    /**
     * The adapter argument is ignored. Only the pager type decides which
     * ProductDetailsParamsBuilder variant, 21 or 22, is built.
     */
    override fun g(attachable: Any, adapter: Any): DotsPager =
        when (kind) {
            0 -> ProductDetailsParamsBuilder(attachable as ViewPager2, 21)
            else -> ProductDetailsParamsBuilder(attachable as ViewPager, 22)
        }

    /**
     * Returns whatever adapter is set on the pager, or null if none has been set yet.
     */
    override fun o(attachable: Any): Any? =
        when (kind) {
            0 -> (attachable as ViewPager2).adapter
            else -> (attachable as ViewPager).adapter
        }

    override fun s(
        attachable: Any,
        adapter: Any,
        observer: DataChangeCallback,
    ) {
        when (kind) {
            // Each call registers a new observer wrapper, so calling it twice for one adapter
            // delivers each change twice.
            0 -> (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(AdapterChangeObserver(observer))
            else -> (adapter as PagerAdapter).registerDataSetObserver(DataSetChangeObserver(observer, 0))
        }
    }
}
