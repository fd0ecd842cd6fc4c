/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package app.ui2

class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke(): Unit =
        callback()
}
