/*
 * Single send method that takes the continuation first and the value second.
 */
package g4;

/** A channel's sending side; l sends value, suspending through the continuation. */
public interface t_2 {
    Object l(J3.d_2 continuation, Object value);
}
