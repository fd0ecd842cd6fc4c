/*
 * Fetches remote configs through Retrofit and returns the response body as the list.
 */
package app.repository

import app.billing.HistoryDataSource
import app.config.CoreConfigResponse
import retrofit2.HttpException
import remote.api.RemoteConfigApi

class CoreRemoteSourceImpl(private val coreApi: RemoteConfigApi) : HistoryDataSource {

    override suspend fun fetchHistory(): List<CoreConfigResponse> {
        val response = coreApi.getRemoteConfigs()
        // Retrofit gives a null body for non-2xx responses, which becomes an HttpException
        // wrapping the response.
        return response.body() ?: throw HttpException(response)
    }
}
