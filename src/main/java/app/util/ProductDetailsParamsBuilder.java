/*
 * Holds the pager as Object so one class can serve both pager types; code that reads it must check
 * kind before casting.
 */
package app.util;

import app.indicator.DotsPager;

/** The pager a dots indicator follows: a ViewPager2 (kind 21) or a ViewPager (kind 22). */
public final class ProductDetailsParamsBuilder implements DotsPager {
    public final Object pager;
    public final int kind;

    public ProductDetailsParamsBuilder(Object pager, int kind) {
        this.pager = pager;
        this.kind = kind;
    }
}
