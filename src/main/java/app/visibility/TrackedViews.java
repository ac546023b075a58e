/*
 * A single shared pair of untyped lists, one for web-view sessions and one for view sessions,
 * which the focus, lock and visibility trackers iterate.
 */
package app.visibility;

import java.util.ArrayList;

public final class TrackedViews {

    public static final TrackedViews instance;
    public final ArrayList webViews = new ArrayList();
    public final ArrayList views = new ArrayList();

    static {
        instance = new TrackedViews();
    }
}
