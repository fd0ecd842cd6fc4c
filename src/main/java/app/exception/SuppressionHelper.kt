/*
 * Provides two overridable hooks: one attaches a suppressed exception to a cause through a
 * Throwable.addSuppressed method found by reflection, and one creates a Random instance. The
 * method is looked up once, when ThrowableMethods is first initialized, and cached in a field. If
 * no match is found, that field is null and addSuppressed does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exception

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom as DefaultStrategy
import kotlin.random.Random as Strategy

open class SuppressionHelper() {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call makes this a no-op when the reflective lookup found nothing.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            // Class.methods lists public methods, including inherited ones.
            val methods = Throwable::class.java.methods
            var addSuppressed: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val types = method.parameterTypes
                    // Only the overload taking exactly one Throwable is accepted.
                    if (types.size == 1 && types[0] == Throwable::class.java) {
                        addSuppressed = method
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            // getSuppressed is looked up as well, but the result is not kept
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }

}
