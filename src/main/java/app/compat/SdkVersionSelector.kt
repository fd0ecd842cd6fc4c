/*
 * Overrides the Kotlin standard library's platform hook for the default Random. Android releases
 * below SDK 24 get the fallback thread-local generator, and every other case gets RandomProvider.
 * The suppression allows use of these internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import kotlin.internal.jdk7.JDK7PlatformImplementations as BaseSdkVersionSelector
import kotlin.random.FallbackThreadLocalRandom as LegacySdkHelper
import kotlin.random.Random as SdkHelper
import random.RandomProvider

internal open class SdkVersionSelector : BaseSdkVersionSelector() {

    final override fun defaultPlatformRandom(): SdkHelper {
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
