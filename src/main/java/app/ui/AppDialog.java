/*
 * Builds a plain Dialog with the context's default dialog theme and adds nothing to it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

/** The dialog the app's screens build their pop-ups on. */
public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }
}
