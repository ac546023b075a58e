/*
 * emit takes the value first and returns Object, so a suspended emit can resume later.
 */
package h4;

/** Receives the values of a flow; emit may suspend through the continuation. */
public interface f {
    Object emit(Object value, J3.d_2 continuation);
}
