// Stand-in for com.rey.material's RelativeLayout: the plain Android RelativeLayout.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
