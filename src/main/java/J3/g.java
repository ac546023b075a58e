/*
 * A context element exposes the key under which it is filed.
 */
package J3;

/** One element of a context, stored under its key. */
public interface g {
    h getKey();
}
