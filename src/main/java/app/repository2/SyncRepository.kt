package app.repository2

import app.sync.SyncException
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.g0_2
import java.io.Serializable

interface SyncRepository {
    suspend fun load(): Serializable
    fun updates(): f0_2<*>
    fun stateFlow(): g0_2<*>

    @Throws(SyncException::class)
    suspend fun sync(): Any?
}
