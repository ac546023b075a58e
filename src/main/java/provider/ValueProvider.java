/*
 * A single-method supplier that returns some value as an Object.
 */
package provider;

/** Provides a value. */
public interface ValueProvider {
    Object get();
}
