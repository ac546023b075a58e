/*
 * Appends events to a list under that list's own lock, so concurrent calls to b never interleave
 * their adds.
 */
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.a_2;
import java.util.ArrayList;
import java.util.List;

/** Keeps the SDK events it is handed, in order. */
public final class d_2 {
    public final List<a_2> events = new ArrayList<>();

    public static void b(d_2 target, a_2 event) {
        synchronized (target.events) {
            target.events.add(event);
        }
    }
}
