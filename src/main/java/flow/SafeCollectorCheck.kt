/*
 * Folds over context elements, counting each that is the same instance stored under its key in
 * state.b; any mismatch sets the count to Int.MIN_VALUE. For the f0.a key it follows parents
 * through j4.s_2 jobs and throws when that chain misses the stored job.
 */
package flow

import J3.g
import S3.p_2
import e4.f0
import e4.g0
import kotlin.jvm.internal.Lambda

class SafeCollectorCheck(val state: s_2) : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {

    override operator fun invoke(count: Any?, element: Any?): Any? {
        var count2 = (count as Number).toInt()
        val key = (element as g).key
        val expectedElement = state.b[key]
        if (key === f0.a) {
            val expectedJob = expectedElement as g0?
            // Walk up past scope coroutines to the job that actually emits
            var job: g0? = element as g0
            while (job != null) {
                // Stops at the expected job or the first non-j4.s_2 job; a null parent ends the
                // walk with null.
                if (job === expectedJob || job !is j4.s_2) {
                    break
                }
                job = job.parent
            }
            if (job !== expectedJob) {
                error("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $job, expected child of $expectedJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            return if (expectedJob != null) count2 + 1 else count2
        }
        // Example: two matches give 2, while a mismatch drops to Int.MIN_VALUE and later matches
        // add only one each.
        return if (element !== expectedElement) Int.MIN_VALUE else count2 + 1
    }
}
