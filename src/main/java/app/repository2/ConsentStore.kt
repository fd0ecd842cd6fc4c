package app.repository2

interface ConsentStore {
    fun getConsents(): List<*>
    suspend fun setConsent(value: Boolean)
}
