// Stand-in for Vungle's AndroidPlatform: the App Set id it is handed is not kept, nothing reads it.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
    }
}
