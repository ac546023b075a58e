/*
 * Runnable that looks up one view id in a BaseAdActivity. The kind code chooses among three
 * branches that share the same lookup-and-catch body. Nothing is returned or stored, and the
 * activity and id are fixed at construction.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;

public final class ViewPresenceCheck implements Runnable {
    public final int kind;
    public final BaseAdActivity activity;
    public final int viewId;

    public ViewPresenceCheck(BaseAdActivity activity, int viewId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.viewId = viewId;
    }

    // A found view is rejected with an exception that is swallowed, so the lookup has no effect.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int id = this.viewId;
                AppCompatActivity host = this.activity;
                // If the activity is null, getClass() throws NullPointerException outside the try.
                // The default branch has no such call, so a null activity there throws inside the
                // try and is swallowed.
                host.getClass();
                try {
                    if (host.findViewById(id) != null) {
                        throw new ClassCastException();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                int id2 = this.viewId;
                AppCompatActivity host2 = this.activity;
                host2.getClass();
                try {
                    if (host2.findViewById(id2) != null) {
                        throw new ClassCastException();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                AppCompatActivity host3 = this.activity;
                int id3 = this.viewId;
                try {
                    if (host3.findViewById(id3) != null) {
                        throw new ClassCastException();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
