/*
 * A click listener that stores an int clickType at construction and switches on it in onClick.
 */
package ads2;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int clickType;

    public ClickHandler(int i5) {
        this.clickType = i5;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
