/*
 * Gives each thread its own Random, taken from a ThreadLocalProvider created with argument 1.
 */
package app.random

import app.local.ThreadLocalProvider
import java.util.Random

class RandomProvider : AbstractRandomSource() {
    override fun getRandom(): Random = randomHolder.get() as Random

    @JvmField
    val randomHolder = ThreadLocalProvider(1)
}
