/*
 * Casts the argument to Boolean and passes callback the file on true, null on false.
 */
package app.editor

import java.io.File

class FileResultCallback(
    private val callback: (File?) -> Unit,
    private val file: File
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        callback.invoke(
            if (p1 as Boolean) file else null
        )
    }
}
