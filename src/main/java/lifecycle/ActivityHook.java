/*
 * Single callback that receives the attached FragmentActivity.
 */
package lifecycle;

import androidx.fragment.app.FragmentActivity;

/** Told when an activity is attached. */
public interface ActivityHook {
    void onActivityAttached(FragmentActivity activity);
}
