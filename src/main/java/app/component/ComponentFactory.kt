/*
 * Supplies executors to the dependency container. Each instance looks up the Executor registered
 * under one qualifier and wraps it with ResultWrapper.fromExecutor, and the companion keeps one
 * shared factory per qualifier.
 */
package app.component

import app.container.ComponentContainer
import app.coroutines.ResultWrapper
import app.di.InstanceFactory
import app.di.QualifiedType
import app.qualifier.BackgroundQualifier
import app.qualifier.BlockingQualifier
import app.qualifier.LightweightQualifier
import app.qualifier.UiQualifier
import java.util.concurrent.Executor

public class ComponentFactory(@JvmField public val kind: Int) : InstanceFactory {
    /**
     * Kinds 0, 1 and 2 pick the background, lightweight and blocking qualifiers. Any other value,
     * including 3, falls through to the UI qualifier.
     */
    public override fun create(container: ComponentContainer): Any =
        when (kind) {
            // The key pairs a qualifier class with Executor, and the cast fails if the container
            // returns something that is not an Executor.
            0 -> ResultWrapper.fromExecutor(
                container.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            )
            1 -> ResultWrapper.fromExecutor(
                container.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor
            )
            2 -> ResultWrapper.fromExecutor(
                container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor
            )
            else -> ResultWrapper.fromExecutor(
                container.get(QualifiedType(UiQualifier::class.java, Executor::class.java)) as Executor
            )
        }

    /**
     * These four presets cover kinds 0 to 3, so callers can share them instead of building new
     * factories.
     */
    public companion object {
        @JvmField
        public val backgroundExecutor: ComponentFactory = ComponentFactory(0)

        @JvmField
        public val lightweightExecutor: ComponentFactory = ComponentFactory(1)

        @JvmField
        public val blockingExecutor: ComponentFactory = ComponentFactory(2)

        @JvmField
        public val uiExecutor: ComponentFactory = ComponentFactory(3)
    }
}
