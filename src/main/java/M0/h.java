/*
 * Abstract event store: subclasses supply the open database through d(), reads through g() and
 * drop counting through h(). j() is a pure static helper that turns stored events into a
 * parenthesised list of row ids.
 */
package M0;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import metrics.DropReason;

/** The event store: its limits, its database and the queries on it. */
public abstract class h {
    public a_2 d;

    public abstract SQLiteDatabase d();

    /** Reads up to limit events for the context. */
    public abstract ArrayList<Object> g(SQLiteDatabase database, F0.i_2 transportContext, int limit);

    /** Counts events dropped for the reason under the log source. */
    public abstract void h(long count, DropReason reason, String logSource);

    /** The row ids of the stored events as an SQL list, for example "(3,7,9)". */
    public static String j(Iterable<?> events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> it = events.iterator();
        while (it.hasNext()) {
            // Each element is cast to b_2 and its row id a is written, so any other element type
            // throws ClassCastException.
            sb.append(((b_2) it.next()).a);
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        // An empty iterable never enters the loop and yields "()".
        sb.append(')');
        return sb.toString();
    }
}
