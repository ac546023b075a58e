/*
 * Callback that receives a page index and its fractional scroll offset.
 */
package app.indicator;

/** Follows a pager's scrolling. */
public interface PageScrollHelper {
    void onPageScrolled(int position, float positionOffset);
}
