/*
 * Runs HMS ML Kit image segmentation on a bitmap and reports the foreground bitmap or the error
 * through the callbacks. It returns at once; a listener fires later and stops the analyzer after
 * either outcome.
 */
package app.segmentation

import android.graphics.Bitmap
import java.io.IOException
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

fun removeBackgroundCoroutine(
    originalBitmap: Bitmap,
    onResult: (Bitmap) -> Unit,
    onError: (Exception) -> Unit
) {
    val setting = MLImageSegmentationSetting.Factory()
        .setExact(true)
        .setAnalyzerType(0)
        .setScene(2)
        .create()
    val mlAnalyzer = MLAnalyzerFactory.getInstance()
        .getImageSegmentationAnalyzer(setting)
    // The copy leaves the caller's bitmap untouched and gives the analyzer a mutable ARGB_8888
    // bitmap.
    val frame = MLFrame.fromBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
    mlAnalyzer.asyncAnalyseFrame(frame)
        .addOnSuccessListener { imageSegmentation ->
            removeBackgroundSuccessCoroutine(onResult, imageSegmentation.foreground)
            // An IOException from stop is swallowed, so it cannot disturb the result already
            // delivered.
            try { mlAnalyzer.stop() } catch (ignored: IOException) { }
        }
        .addOnFailureListener { e ->
            removeBackgroundErrorCoroutine(onError, e)
            try { mlAnalyzer.stop() } catch (ignored: IOException) { }
        }
}
