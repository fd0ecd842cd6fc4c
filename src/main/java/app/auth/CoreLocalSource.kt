package app.auth

import app.model.RemoteConfig

/** Keeps the remote config entries on the device. */
interface CoreLocalSource {
    fun saveCoreConfig(configs: List<RemoteConfig>)
}
