/*
 * Mutable box: a task captures the holder, and value is set or read later.
 */
package holder;

/** Holds one value for a task that runs later. */
public final class ObjectHolder {
    public Object value;
}
