// Stand-in for Huawei ML Kit's segmentation settings (not served): the builder keeps what it is given.
package com.huawei.hms.mlsdk.imgseg;

public final class MLImageSegmentationSetting {
    public boolean exact;
    public int analyzerType;
    public int scene;

    public static final class Factory {
        private final MLImageSegmentationSetting setting = new MLImageSegmentationSetting();

        public Factory setExact(boolean exact) {
            setting.exact = exact;
            return this;
        }

        public Factory setAnalyzerType(int type) {
            setting.analyzerType = type;
            return this;
        }

        public Factory setScene(int scene) {
            setting.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return setting;
        }
    }
}
