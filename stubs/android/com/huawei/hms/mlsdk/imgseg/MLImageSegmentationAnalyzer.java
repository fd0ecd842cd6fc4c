// Stand-in for Huawei ML Kit's image segmentation analyzer, an on-device engine that no registry
// serves and that is not rebuilt here: every analysis fails, on the main thread, with an exception
// saying so, which the app shows as its "Failed." dialog.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.mlsdk.common.MLFrame;

public final class MLImageSegmentationAnalyzer {

    public Analysis asyncAnalyseFrame(MLFrame frame) {
        return new Analysis();
    }

    /** Releases the analyzer; the stand-in holds nothing. */
    public void stop() throws java.io.IOException {
    }

    /** The segmentation result: the image with its background removed. */
    public static final class MLImageSegmentation {
        public Bitmap foreground;

        public Bitmap getForeground() {
            return foreground;
        }
    }

    public interface SuccessListener {
        void onSuccess(MLImageSegmentation result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public static final class Analysis {
        public Analysis addOnSuccessListener(SuccessListener listener) {
            return this;
        }

        public Analysis addOnFailureListener(FailureListener listener) {
            Exception e = new UnsupportedOperationException("Background removal (Huawei ML Kit) is not available on this device");
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(e));
            return this;
        }
    }
}
