/*
 * Callback interface with a single method that receives an Intent.
 */
package V1;

import android.content.Intent;

/** Takes an intent handed on from a completed task. */
public interface h {
    void a(Intent intent);
}
