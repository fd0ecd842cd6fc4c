package random

import randomsource.RandomSource
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomSource() {
	
	/**
	 * Provides a random instance with the guarantee that it will be thread-local.
	 */
	override fun getRandom(): java.util.Random = ThreadLocalRandom.current()
}
