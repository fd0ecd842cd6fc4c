package androidx.activity

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation

/** n.u is launch as the click handlers call it from Java: null element with mask 3, or a context with mask 2. */
class LaunchTest {

    @Suppress("UNCHECKED_CAST")
    private fun block(seen: MutableList<String?>): Function2<Any?, Continuation<Any?>, Any?> {
        val body: suspend CoroutineScope.() -> Unit = { seen.add(coroutineContext[CoroutineName]?.name) }
        return body as Function2<Any?, Continuation<Any?>, Any?>
    }

    @Test
    fun launchesTheBlockInTheScopeWithDefaultsOrTheGivenContext() {
        val seen = mutableListOf<String?>()
        runBlocking(CoroutineName("scope")) {
            n.u(this, null, 0, block(seen), 3).join()
            n.u(this, CoroutineName("given"), 0, block(seen), 2).join()
        }
        assertEquals(listOf("scope", "given"), seen)
    }
}
