/*
 * A single-method accessor that returns a loaded resource object.
 */
package resource;

/** Holds a loaded resource. */
public interface ResourceHolder {
    Object get();
}
