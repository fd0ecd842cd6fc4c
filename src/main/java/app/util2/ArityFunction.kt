/*
 * A function type that also reports its parameter count as arity.
 */
package app.util2

interface ArityFunction<R> : Function<R> {

    val arity: Int
}
