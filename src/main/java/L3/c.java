/*
 * Base continuation that takes its context from completion and forwards each finished result to
 * it.
 */
package L3;

/** A suspended function's continuation: runs invokeSuspend on resume and passes its outcome on. */
public abstract class c implements J3.d_2 {
    public final J3.d_2 completion;

    public c(J3.d_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public J3.i_2 getContext() {
        return this.completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // A COROUTINE_SUSPENDED outcome means the work has paused, so completion is not resumed
        // yet; any other value is passed on at once.
        if (outcome != K3.a_2.COROUTINE_SUSPENDED) {
            this.completion.resumeWith(outcome);
        }
    }
}
