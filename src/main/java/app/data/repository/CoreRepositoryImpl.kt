/*
 * Connects a remote item source to a local store. fetchCoreConfig copies the loaded key/value
 * pairs into the store as RemoteConfig tags. checkForUpdate and getConfigVersion read strings from
 * that store into two long-lived StateFlows, and a failed read only prints its stack trace, so
 * each flow keeps its last value.
 */
package app.data.repository

import app.model.RemoteConfig
import app.prefs.Resource
import domain.CoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.repository2.LocalItemSource
import app.repository2.UserInfoStore

internal class CoreRepositoryImpl(
    private val coreLocalSource: UserInfoStore,
    private val coreRemoteSource: LocalItemSource,
) : CoreRepository {
    private val updateAvailable = MutableStateFlow(false)
    private val configVersion = MutableStateFlow("")

    override suspend fun fetchCoreConfig(): Resource<List<RemoteConfig>> {
        return try {
            // orEmpty turns a null data value into an empty list, and that empty list is still
            // written to the store.
            val response = Resource.Success(coreRemoteSource.loadLocalItems()).data.orEmpty()
            val configs =
                response.map { config -> RemoteConfig(config.key, config.value) }
            coreLocalSource.setTags(ArrayList(configs))
            Resource.Success(response.map {
                RemoteConfig(it.key, it.value)
            })
        } catch (ex: Exception) {
            Resource.Error(ex)
        }
    }

    override fun checkForUpdate(): StateFlow<Boolean> {
        try {
            val newVersion: String = coreLocalSource.getId()
            val oldVersion: String = coreLocalSource.getEmail()
            // Both strings must parse as Int: getId "12" and getEmail "10" give 10 < 12, so true.
            // A non-numeric string throws, and the flow stays at its previous value, which starts
            // as false.
            updateAvailable.value = oldVersion.toInt() < newVersion.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return updateAvailable
    }

    override fun getConfigVersion(): StateFlow<String> {
        try {
            configVersion.value = coreLocalSource.getName()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return configVersion
    }

}
