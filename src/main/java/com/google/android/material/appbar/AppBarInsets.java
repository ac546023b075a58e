/*
 * Sits in AppBarLayout's package so it can call the layout's package-visible onWindowInsetChanged
 * and pass back the insets that method returns.
 */
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

/** Reaches AppBarLayout's own handling of window insets from outside its package. */
public final class AppBarInsets {
    public static WindowInsetsCompat onWindowInsetChanged(AppBarLayout layout, WindowInsetsCompat insets) {
        return layout.onWindowInsetChanged(insets);
    }
}
