/*
 * Writes INFO lines under the fixed PlayCore tag, building each message from b and the formatted
 * text.
 */
package r1;

import android.util.Log;

/** Play Core's logger; b is the tag prefix of each message. */
public final class i_2 {
    public final String b;

    public i_2(String tag) {
        this.b = tag;
    }

    public void b(String format, Object... args) {
        // The check comes first, so when INFO is disabled for PlayCore the string is never
        // formatted.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", B.a_2.d(b, String.format(format, args)));
        }
    }
}
