/*
 * Shared continuation that ignores every result and reports J3.j_2.a as its context.
 */
package flow;

public final class EmptyContinuation implements J3.d_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final J3.i_2 getContext() {
        return J3.j_2.a;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
