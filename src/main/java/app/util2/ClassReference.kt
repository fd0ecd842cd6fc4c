/*
 * Wraps a Java class as a class reference; reading members always throws, while equality and
 * hashing follow the wrapped class.
 */
package app.util2

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassRef
import kotlin.reflect.KCallable

class ClassReference(override val jClass: Class<*>) : ClassRef {

    // Members need kotlin-reflect, which the app does not ship.
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean {
        // Two references to the same Java class are equal, which matches hashCode.
        return other is ClassReference && this.jClass == other.jClass
    }

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
