/*
 * Function object that calls the optional callback when present and otherwise does nothing.
 */
package app.ui2

class NullableCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke(): Unit =
        callback?.invoke() ?: Unit
}
