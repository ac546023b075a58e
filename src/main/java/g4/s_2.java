/*
 * Implements t_2 itself while also holding another t_2 in d.
 */
package g4;

/** A producer coroutine that sends through its channel d. */
public abstract class s_2 implements t_2 {
    public t_2 d;
}
