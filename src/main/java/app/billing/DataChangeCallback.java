/*
 * A single method with no arguments; implementers read the changed data themselves.
 */
package app.billing;

/** Told when an adapter's data changes. */
public interface DataChangeCallback {
    void onChanged();
}
