/*
 * Wraps emit of collector type f as a function reference whose invoke casts receiver and
 * continuation, then forwards the value.
 */
package flow

import J3.d_2
import S3.q_2
import h4.f
import kotlin.jvm.internal.FunctionReferenceImpl

class EmitReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), q_2 {
    companion object {
        /**
         * Arity 3 counts receiver, value and continuation; this single instance is shared through
         * EmitReferenceHolder.
         */
        val emitReference: EmitReference = EmitReference(3, f::class.java, "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }
    override fun invoke(receiver: Any?, value: Any?, continuation: Any?): Any? {
        val collector = receiver as f
        return collector.emit(value, continuation as d_2)
    }
}
