/*
 * A Context callback that does nothing, for use where a (Context) -> Unit is required.
 */
package app.datastore

import android.content.Context

object NoOpContextAction : (Context) -> Unit {
    override fun invoke(context: Context) {
    }
}
