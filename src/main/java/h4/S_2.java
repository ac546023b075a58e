/*
 * The constructor takes three ints and stores none of them; subclasses keep their own state.
 */
package h4;

/** Base of the indexed flow slots. */
public abstract class S_2 {
    public S_2(int a, int b, int c) {
    }
}
