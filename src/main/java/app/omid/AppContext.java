/*
 * Holds one shared Android Context that any caller can set, reached through the static instance.
 */
package app.omid;

import android.content.Context;

public final class AppContext
{
    public final static AppContext instance = new AppContext();
    public Context context;
}
