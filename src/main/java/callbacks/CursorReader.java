/*
 * Turns every row the cursor has left into a DeliveryContext and returns them as one list, in
 * cursor order.
 */
package callbacks;

import android.database.Cursor;
import java.util.ArrayList;
import persistence.EventDatabase;
import routing.DeliveryContext;

/** Reads transport-context rows (_id, backend_name, priority, extras) into delivery contexts. */
public final class CursorReader implements EventDatabase.CursorFunction {
    public final int kind;

    public CursorReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        ArrayList<DeliveryContext> contexts = new ArrayList<>();
        // moveToNext starts from the cursor's current position, so rows already passed are not
        // read; an empty cursor yields an empty list, never null.
        while (cursor.moveToNext()) {
            // Columns are read by index: 1 name, 2 priority, 3 extras; column 0 is not read, and a
            // SQL NULL in column 3 becomes a null extras array instead of a blob.
            contexts.add(new DeliveryContext(cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getBlob(3)));
        }
        return contexts;
    }
}
