// Stand-in for a package-private callback of play-services-measurement (an upload's result), which
// code outside that package cannot implement.
package app.measurement

interface NetworkCallback {
    fun writeLog(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?)
}
