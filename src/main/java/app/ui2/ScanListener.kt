package app.ui2

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/** Receives the media scanner's result for a saved image. */
class ScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("ScanListener", "scanned $path -> $uri")
    }
}
