package flow

import h4.f

/**
 * Adapts the collector to a suspend function that sends each value to its emit.
 */
class FlowEmitContinuation(val collector: f) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        collector.emit(value)
    }
}
