/*
 * Sealed base for panels that can show themselves and are identified by an id and a tag.
 */
package editor.sheet

sealed class Panel {

    abstract val id: Int

    abstract val tag: String

    abstract fun show()

}
