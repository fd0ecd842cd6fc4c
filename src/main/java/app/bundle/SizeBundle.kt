/*
 * Adds Size and SizeF extensions on Bundle that forward to Bundle's member methods of the same
 * names.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun Bundle.putSize(key: String, size: Size?) {
    this.putSize(key, size)
}
fun Bundle.putSizeF(key: String, size: SizeF?) {
    this.putSizeF(key, size)
}
