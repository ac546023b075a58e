/*
 * Loading the class runs a static block that sets STACK_TRACE_MODE to 0 and builds a stack trace
 * element from this block's own frame. It also looks up two canonical class names, falling back to
 * fixed kotlin.coroutines and kotlinx.coroutines class names when a lookup fails.
 */
package app.coroutine;

import results.StringUtil;
import frames.ContinuationCallback;
import runtime.ConsentChecker;
import failures.DateUtils;

public abstract class CoroutineTraceSupport {
    public static final int STACK_TRACE_MODE;

    static {
        Object obj;
        STACK_TRACE_MODE = 0;
        Throwable exception = new Exception();
        String simpleName = ConsentChecker.class.getSimpleName();
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        try {
            obj = ContinuationCallback.class.getCanonicalName();
        } catch (Throwable error) {
            obj = DateUtils.failure(error);
        }
        // A failure value from DateUtils.failure makes errorOrNull non-null, which selects the
        // fixed fallback name.
        String baseClassName = (String) (StringUtil.errorOrNull(obj) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : obj);
        try {
            obj = CoroutineTraceSupport.class.getCanonicalName();
        } catch (Throwable error) {
            obj = DateUtils.failure(error);
        }
        String recoveryClassName = (String) (StringUtil.errorOrNull(obj) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : obj);
    }
}
