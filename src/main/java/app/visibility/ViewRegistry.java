/*
 * Holds an untyped list of entries and a static flags constant that is always zero.
 */
package app.visibility;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ViewRegistry {

    public static final int flags;

    static {
        flags = 0;
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }

    public final ArrayList entries = new ArrayList();
}
