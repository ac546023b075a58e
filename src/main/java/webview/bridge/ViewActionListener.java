/*
 * Abstract base whose subclasses attach to a View through bindView and detach through unbind.
 */
package webview.bridge;

import android.view.View;

public abstract class ViewActionListener {

    public abstract void bindView(View view);

    public abstract void unbind();
}
