/*
 * Base for function objects that have a fixed arity and print in Kotlin's lambda string form.
 */
package app.util2

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class AbstractArityFunction<R>(final override val arity: Int) : ArityFunction<R>, FunctionBase<R>, Serializable {

    final override fun toString(): String {
        val renderLambdaToString = Reflection.renderLambdaToString(this)
        return renderLambdaToString
    }
}
