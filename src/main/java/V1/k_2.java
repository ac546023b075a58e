/*
 * Holds an ArrayMap from string keys to task objects, created empty with the instance.
 */
package V1;

import androidx.collection.ArrayMap;

/** Keeps one running task per key; an entry is dropped once its task completes. */
public final class k_2 {
    public final ArrayMap<String, Object> b = new ArrayMap<>();
}
