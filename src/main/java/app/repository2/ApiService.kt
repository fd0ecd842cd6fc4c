/*
 * Declares suspending calls over Draft items and Long ids. Reads return lists, a count or a
 * Result, and writes take an active flag, a Template, retention days or a retry limit.
 */
package app.repository2

import app.model.Result
import design.model.Template
import draft.Draft

interface ApiService {
    suspend fun saveBatch(): List<Long>
    suspend fun countItems(): Long
    suspend fun observeList(): Result<List<Draft>>
    suspend fun fetchNamesList(): List<String>
    suspend fun refresh(retentionDays: Int)
    suspend fun updateItem(id: Long, isActive: Boolean): Any?
    suspend fun syncItems(template: Template): Any?
    suspend fun fetchRecords(): List<Long>
    suspend fun insertItem(draft: Draft, maxRetries: Int): Result<Long>
}
