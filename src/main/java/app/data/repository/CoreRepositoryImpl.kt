package app.data.repository

import common.CoreConfig
import app.model.Failure
import common.Resource
import domain.CoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import source.CoreLocalSource
import source.CoreRemoteSource

internal class CoreRepositoryImpl(
    private val coreLocalSource: CoreLocalSource,
    private val coreRemoteSource: CoreRemoteSource,
) : CoreRepository {
    /**
     * Both flows keep their last value, and a failed read leaves it unchanged. Callers see false
     * or the empty string until a read succeeds.
     */
    private val updateAvailable = MutableStateFlow(false)
    private val configVersion = MutableStateFlow("")

    override suspend fun fetchCoreConfig(): Resource<List<CoreConfig>> {
        return try {
            // A null remote result becomes an empty list, which is still saved locally and
            // returned as success.
            val response = Resource.Success(coreRemoteSource.fetchCoreConfig()).data.orEmpty()
            val configs =
                response.map { config -> CoreConfig(config.key, config.value) }
            // Configs are saved before success is returned, so a failed save turns a good fetch
            // into Error.
            coreLocalSource.saveCoreConfig(configs)
            Resource.Success(response.map {
                CoreConfig(it.key, it.value)
            })
        } catch (ex: Exception) {
            Resource.Error(Failure.Unexpected(ex))
        }
    }

    override fun checkForUpdate(): StateFlow<Boolean> {
        try {
            val newVersion: String = coreLocalSource.getLatestVersion()
            val oldVersion: String = coreLocalSource.getCurrentVersion()
            // Versions compare as integers, so "9" < "10" is true here although string order says
            // otherwise. A non-numeric version throws and is only printed.
            updateAvailable.value = oldVersion.toInt() < newVersion.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return updateAvailable
    }

    override fun getConfigVersion(): StateFlow<String> {
        try {
            configVersion.value = coreLocalSource.getConfigVersion()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return configVersion
    }

}
