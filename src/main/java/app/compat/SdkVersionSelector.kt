package app.compat

import random.RandomProvider

open class SdkVersionSelector : BaseSdkVersionSelector() {

    final override fun createHelper(): SdkHelper {
        // Null, from a failed lookup or a non-positive value, counts as new: only a known SDK
        // below 24 gets LegacySdkHelper.
        return if (BuildVersion.sdkInt != null && BuildVersion.sdkInt < 24) {
            LegacySdkHelper()
        } else {
            RandomProvider()
        }
    }

    object BuildVersion {
        @JvmField
        val sdkInt: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            field.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
