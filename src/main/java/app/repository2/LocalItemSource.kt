/*
 * Declares a suspending load of CoreConfigResponse items that may return null.
 */
package app.repository2

import app.config.CoreConfigResponse

interface LocalItemSource {
    suspend fun loadLocalItems(): List<CoreConfigResponse>?
}
