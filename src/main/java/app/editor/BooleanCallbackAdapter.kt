/*
 * Casts the argument to Boolean and hands it to onResult.
 */
package app.editor

class BooleanCallbackAdapter(
    private val onResult: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onResult(p1 as Boolean)
    }
}
