/*
 * Starts the given service in the foreground with the given notification, using the three-argument
 * startForeground with the special-use type. That type constant only exists from API 34, so
 * callers must call this only on such devices.
 */
package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * The app's foreground start from API 34 on, where a service type is required: the status
 * notification (1101) runs as a special-use foreground service.
 */
public final class f {
    public static void l(Service service, Notification notification) {
        service.startForeground(1101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
