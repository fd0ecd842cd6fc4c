package app.repository

import app.billing.HistoryDataSource
import app.config.CoreConfigResponse
import remote.api.RemoteConfigApi

class CoreRemoteSourceImpl(private val coreApi: RemoteConfigApi) : HistoryDataSource {

    override suspend fun fetchHistory(): List<CoreConfigResponse> {
        return coreApi.getRemoteConfigs().data
    }
}
