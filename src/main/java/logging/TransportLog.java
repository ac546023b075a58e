/*
 * Logs under tags made of TRuntime. followed by the name, so Uploader gives TRuntime.Uploader.
 */
package logging;

import android.util.Log;

public final class TransportLog {
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void error(String name, String message, Throwable error) {
        String tag = tag(name);
        // Each method checks isLoggable first, so disabled levels skip logging entirely, and debug
        // also skips String.format.
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
