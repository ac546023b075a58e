/*
 * Pairs a context and a SessionConfig with a raw HashMap of entries that starts empty; the class
 * has no methods, so users read and fill the map directly.
 */
package app.state2;

import android.content.Context;

import app.config.SessionConfig;

import java.util.HashMap;

public final class SessionState {
    public final Context context;
    public final SessionConfig config;
    public final HashMap entries = new HashMap<>();

    public SessionState(Context context, SessionConfig config) {
        this.context = context;
        this.config = config;
    }
}
