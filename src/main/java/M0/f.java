/*
 * Single-method transform: apply takes one object and returns another.
 */
package M0;

/** A step applied to a value, such as an open database. */
public interface f {
    Object apply(Object input);
}
