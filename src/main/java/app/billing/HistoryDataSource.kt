/*
 * Declares one suspending call that returns a list of CoreConfigResponse.
 */
package app.billing

import app.config.CoreConfigResponse

interface HistoryDataSource {
    suspend fun fetchHistory(): List<CoreConfigResponse>
}
