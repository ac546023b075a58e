/*
 * A runnable that passes all six constructor arguments unchanged to
 * AppLovinAdHelper.initAndLoadNative when it runs. Nothing is read or checked here, so a delayed
 * post of this task only moves that call to a later time on the handler's thread.
 */
package ads2;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public final class BannerLoadTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final String adUnitKey;
    public final RelativeLayout container;
    public final View adView;
    public final int position;
    public final NativeClickListener adManager;

    public BannerLoadTask(int i5, Activity activity, String str, RelativeLayout relativeLayout, View view, int i6, NativeClickListener nativeClickListener) {
        this.mode = i5;
        this.activity = activity;
        this.adUnitKey = str;
        this.container = relativeLayout;
        this.adView = view;
        this.position = i6;
        this.adManager = nativeClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppLovinAdHelper.getInstance().initAndLoadNative(this.mode, this.activity, this.adUnitKey, this.container, this.adView, this.position, this.adManager);
    }
}
