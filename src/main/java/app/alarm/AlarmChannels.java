/*
 * Static helpers that build and configure the app's two notification channels and read one font
 * attribute from a styled TypedArray.
 */
package app.alarm;

import android.app.NotificationChannel;
import android.content.res.TypedArray;
import android.graphics.Typeface;

public abstract class AlarmChannels {
    public static NotificationChannel createAlarmChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("Battery Monitor", name, 2);
    }

    public static Typeface loadFont(TypedArray arr) {
        return arr.getFont(11);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("Battery Health Service");
    }

    public static NotificationChannel createNotifyChannel(String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, one level above the alarm
        // channel.
        return new NotificationChannel("Battery Monitor Notify", name, 3);
    }

    public static void disableChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
