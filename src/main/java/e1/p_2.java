/*
 * ViewCompat answers on every API level; any direction other than RTL, including LTR, returns
 * false.
 */
package e1;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers. */
public final class p_2 {
    /** Whether the view is laid out right to left. */
    public static boolean a(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
