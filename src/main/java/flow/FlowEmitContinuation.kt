package flow

import J3.d_2
import J3.i_2
import J3.j_2
import K3.a_2
import h4.f
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import results.StringUtil

/**
 * Adapts the collector to a suspend function that sends each value to its emit.
 */
class FlowEmitContinuation(val collector: f) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = suspendCoroutine<Unit> { cont ->
        // emit takes its own continuation type; this one resumes the caller once emit completes,
        // with emit's error when it failed.
        val resumeCaller = object : d_2 {
            override fun getContext(): i_2 = j_2.a
            override fun resumeWith(result: Any?) {
                val error = StringUtil.errorOrNull(result)
                if (error == null) cont.resume(Unit) else cont.resumeWithException(error)
            }
        }
        if (collector.emit(value, resumeCaller) !== a_2.COROUTINE_SUSPENDED) cont.resume(Unit)
    }
}
