/*
 * Runs the wrapped SimpleCallback's execute() when the view is clicked; both branches of the mode
 * switch make the same call, so the mode stored at construction does not change what a click does.
 */
package ads2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final SimpleCallback handler;

    public ActionClickListener(SimpleCallback simpleCallback, int i5) {
        this.mode = i5;
        this.handler = simpleCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.handler.execute();
                return;
            default:
                this.handler.execute();
                return;
        }
    }
}
