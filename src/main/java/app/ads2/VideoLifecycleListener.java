/*
 * Video lifecycle callback that keeps every default behavior of its base class.
 */
package app.ads2;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
}
