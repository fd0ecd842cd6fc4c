/*
 * A single shared parameterless action whose invoke does nothing.
 */
package app.editor.sticker

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
