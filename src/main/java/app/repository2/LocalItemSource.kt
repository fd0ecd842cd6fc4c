package app.repository2

import app.response.CoreConfigResponse

interface LocalItemSource {
    suspend fun loadLocalItems(): List<CoreConfigResponse>
}
