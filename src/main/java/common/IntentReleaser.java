/*
 * Clears every extra on the given intent in place by replacing its extras with null.
 */
package common;

import android.content.Intent;

public final class IntentReleaser {
    /** Drops the intent's extras once the work it carried is done. */
    public static void release(Intent intent) {
        intent.replaceExtras((android.os.Bundle) null);
    }
}
