/*
 * Fetches history entries from the remote source, maps each to a remote config, saves that list
 * locally and returns it as a success state. A null response becomes an empty list. Any exception
 * from fetching or saving yields an error state.
 */
package app.repository

import app.auth.CoreLocalSource
import app.billing.HistoryDataSource
import app.model.RemoteConfig
import app.state2.ViewState
import repository.TemplateRepository

class CoreRepositoryImpl(
    private val coreRemoteSource: HistoryDataSource,
    private val coreLocalSource: CoreLocalSource
) : TemplateRepository {
    override suspend fun fetchCoreConfig(): ViewState<List<RemoteConfig>> {
        return try {
            val response = coreRemoteSource.fetchHistory()
            val responseEntry = response?.map { config ->
                RemoteConfig(config.key, config.value)
            } ?: listOf()
            coreLocalSource.saveCoreConfig(responseEntry)
            ViewState.Success(response?.map { config ->
                RemoteConfig(config.key, config.value)
            } ?: listOf())
        } catch (e: Exception) {
            ViewState.Error(Throwable(e))
        }
    }
}
