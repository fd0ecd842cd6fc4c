/*
 * Adds a Bundle.putBinder extension whose body calls Bundle's own member putBinder, because
 * members win over extensions.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

fun Bundle.putBinder(key: String, binder: IBinder?) {
    this.putBinder(key, binder)
}
