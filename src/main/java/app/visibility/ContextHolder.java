/*
 * A single shared holder with an appContext field that starts as null until something assigns it.
 */
package app.visibility;

import android.content.Context;

public final class ContextHolder {

    public static final ContextHolder instance;
    public Context appContext;

    static {
        instance = new ContextHolder();
    }
}
