package app.util2

import java.io.Serializable

/**
 * Arity is fixed at construction, and subclasses cannot override toString.
 */
abstract class AbstractArityFunction<R>(final override val arity: Int) : ArityFunction<R>, Serializable {

    final override fun toString(): String {
        // Throws if the shared instance is missing
        ClassReference2.instance.javaClass
        val renderLambdaToString = NewCollection.renderLambdaToString(this)
        return renderLambdaToString
    }
}
