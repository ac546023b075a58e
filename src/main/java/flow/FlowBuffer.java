/*
 * An h4.e that can produce a new h4.e from a context, a capacity and an overflow code.
 */
package flow;

public interface FlowBuffer extends h4.e {
    h4.e buffer(J3.i_2 context, int capacity, int onBufferOverflow);
}
