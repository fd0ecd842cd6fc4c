// Stand-in for play-services-measurement's internal service (not reachable from outside its package):
// an analytics service, not rebuilt; it logs the upload results it is handed.
package app.measurement

import android.util.Log

class MeasurementService {
    fun handleResponse(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        Log.d("MeasurementService", "upload $name: status $status, ${response?.size ?: 0} bytes", error)
    }
}
