// Stand-in for material's SideSheetBehavior, which the served material 1.2.1 lacks: the drag helper
// (i), the state (h; 2 is settling) and the state setter (a) that a settling sheet reads and calls.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper i;
    public int h;

    public void a(int state) {
        h = state;
    }
}
