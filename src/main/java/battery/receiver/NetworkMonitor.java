/*
 * Holds, in a final field, the Handler it is given at construction, fixed for the object's whole
 * life.
 */
package battery.receiver;

import android.os.Handler;

/**
 * Hears network changes through a BatteryEventReceiver and hands them to its handler: message 9
 * carries the active NetworkInfo, message 10 the airplane-mode state in arg1.
 */
public class NetworkMonitor {
    public final Handler handler;

    public NetworkMonitor(Handler handler) {
        this.handler = handler;
    }
}
