/*
 * Holds an untyped payload and a kind code, both final and set at construction.
 */
package app.callbacks;

/** Carries a payload to the callback role chosen by kind. */
public final class CallbackAdapter {
    public final Object payload;
    public final int kind;

    public CallbackAdapter(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
