/*
 * Mutable holder whose one field b stays null until it is assigned.
 */
package flow;

/** Collector checked by SafeCollectorCheck; b is the context it collects in. */
public final class s_2 {
    public J3.i_2 b;
}
