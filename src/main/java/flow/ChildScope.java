/*
 * Subclass of j4.s_2 whose z returns true for any i4.h cause and defers every other cause to v.
 */
package flow;

public final class ChildScope extends j4.s_2 {
    @Override
    public final boolean z(Throwable cause) {
        if (cause instanceof i4.h) {
            return true;
        }
        return v(cause);
    }

    public ChildScope(J3.d_2 cont, J3.i_2 parent) {
        super(cont, parent);
    }
}
