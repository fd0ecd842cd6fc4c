package domain

import app.model.RemoteConfig
import app.prefs.Resource
import kotlinx.coroutines.flow.StateFlow

/** The backend's remote config: fetched and kept on the device, the update check and the banner. */
interface CoreRepository {
    suspend fun fetchCoreConfig(): Resource<List<RemoteConfig>>
    fun checkForUpdate(): StateFlow<Boolean>
    fun getConfigVersion(): StateFlow<String>
}
