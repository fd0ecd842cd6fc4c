@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import kotlin.random.AbstractPlatformRandom as RandomSource
import java.util.concurrent.ThreadLocalRandom

internal class RandomProvider : RandomSource() {
	
	/**
	 * Provides a random instance with the guarantee that it will be thread-local.
	 */
	override val impl: java.util.Random get() = ThreadLocalRandom.current()
}
