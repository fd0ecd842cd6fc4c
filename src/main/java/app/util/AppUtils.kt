package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import app.style.LayerFigma
import design.model.Layer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AppUtils {
    companion object{

        @JvmField
        val instance = AppUtils()

        @JvmField
        val reservedUserProperties = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        @JvmField
        val reservedParamNames = arrayOf(
            "_ln",    /* last notification */
            "_fot",   /* first open time */
            "_fvt",   /* first visit time */
            "_ldl",   /* last deep link referrer */
            "_id",    /* user ID */
            "_lair",  /* last advertising ID reset */
            "_fi",    /* first open after install */
            "_lte",   /* lifetime user engagement */
            "_se",    /* session user engagement */
            "_npa",   /* non-personalized ads */
            "_sno",   /* session number */
            "_sid",   /* session ID */
            "_lgclid", /* last gclid */
            "_sno",
            "_sid"
        )

        // lazy value without synchronization
        @JvmStatic
        fun <T> createStrategy(initializer: () -> T): Lazy<T> {
            // With NONE the initializer may run more than once if the value is first read from
            // several threads, so read it from one thread only.
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        /**
         * Returns a flat list in which group layers are replaced by their children and every
         * other layer is kept as is. Null input gives an empty list.
         */
        @JvmStatic
        fun expandPaths(varPaths: List<Layer>?): ArrayList<Layer> {
            val expandedPaths = ArrayList<Layer>()

            if (varPaths != null) {
                for (varPath in varPaths) {
                    if (varPath.type == LayerFigma.GROUP) {
                        // Only one level is expanded; a child of type 2 is added without expanding
                        // its own children.
                        for (childPath in varPath.layers) { // iterate through the children
                            // combine the parent's transform into the child's: parent x child, as
                            // 2x3 affine matrices, so the child's offset is turned and scaled by
                            // the parent before the parent's own offset is added
                            val p = varPath.relativeTransform
                            val c = childPath.relativeTransform
                            val newPath = listOf(
                                listOf(
                                    p[0][0] * c[0][0] + p[0][1] * c[1][0],
                                    p[0][0] * c[0][1] + p[0][1] * c[1][1],
                                    p[0][0] * c[0][2] + p[0][1] * c[1][2] + p[0][2]),
                                listOf(
                                    p[1][0] * c[0][0] + p[1][1] * c[1][0],
                                    p[1][0] * c[0][1] + p[1][1] * c[1][1],
                                    p[1][0] * c[0][2] + p[1][1] * c[1][2] + p[1][2])
                            )
                            // The child is changed in place, so expanding the same tree twice
                            // combines the parent transform again.
                            childPath.relativeTransform = newPath // replace the child path's transform on the tree
                            expandedPaths.add(childPath)
                        }
                    } else {
                        expandedPaths.add(varPath)
                    }
                }
            }

            return expandedPaths
        }

        /**
         * Maps 0..6 to 1..7; any other value, negatives included, gives 0.
         */
        @JvmStatic
        fun fromOrdinal(i: Int) : Int {
            when (i) {
                0 -> return 1
                1 -> return 2
                2 -> return 3
                3 -> return 4
                4 -> return 5
                5 -> return 6
                6 -> return 7
                else -> return 0
            }
        }

        /**
         * Output is the 16-byte random IV followed by the ciphertext, so a reader takes the IV
         * from the first 16 bytes.
         */
        @JvmStatic
        fun encryptAesCbc(content: ByteArray?, aesKey: ByteArray): ByteArray {
            val ivBytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
            var result: ByteArray
            // Null or empty content and keys under 16 bytes are rejected without calling the
            // cipher.
            if ((content == null || content.size == 0) || aesKey.size < 16 || ivBytes.size < 16) {
                Log.d("AesCbc", "cbc encrypt param is not right")
                result = ByteArray(0)
            } else {
                // AES takes only 16, 24 or 32 byte keys; any other length ends in
                // InvalidKeyException and an empty ciphertext.
                val skeySpec = SecretKeySpec(aesKey, "AES")
                try {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    val iv = IvParameterSpec(ivBytes)
                    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
                    result = cipher.doFinal(content)
                } catch (e: NoSuchAlgorithmException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "NoSuchAlgorithmException: " + e.message)
                } catch (e: NoSuchPaddingException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "NoSuchPaddingException: " + e.message)
                } catch (e: InvalidKeyException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "InvalidKeyException: " + e.message)
                } catch (e: InvalidAlgorithmParameterException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "InvalidAlgorithmParameterException: " + e.message)
                } catch (e: IllegalBlockSizeException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "IllegalBlockSizeException: " + e.message)
                } catch (e: BadPaddingException) {
                    result = ByteArray(0)
                    Log.d("AesCbc", "BadPaddingException: " + e.message)
                }
            }
    // On any failure the result is still the 16 IV bytes and never an empty array, so a length of
    // exactly 16 means nothing was encrypted.
    val encryptedParam = ByteArray(ivBytes.size + result.size)
    System.arraycopy(ivBytes, 0, encryptedParam, 0, ivBytes.size)
    System.arraycopy(result, 0, encryptedParam, ivBytes.size, result.size)
    return encryptedParam
        }

        /**
         * Unwraps ContextWrapper layers until an Application is found, and throws
         * IllegalStateException when the chain ends without one.
         */
        @JvmStatic
        fun findApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context? = context
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }
        @JvmStatic
        fun extractYoutubeId(ytUrl: String?): String? {
            if (ytUrl.isNullOrEmpty()) {
                return null
            }

            val pattern = Pattern.compile(
                "^((?:https?:)?//)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be|youtube-nocookie.com))(/(?:[\\w\\-]+\\?v=|feature=|watch\\?|e/|embed/|v/)?)([\\w\\-]+)(\\S+)?\$",
                Pattern.CASE_INSENSITIVE
            )

            // Only a match of the whole string yields an id; anything else returns null.
            return pattern.matcher(ytUrl).run {
                if (matches()) group(5) else null
            }
        }

        /**
         * Copies into a new array sized by the size read up front, and still copes with the
         * collection growing or shrinking during iteration.
         */
        @JvmStatic
        fun <E>toObjectArray(collection: Collection<E>): Array<Any?> {
            val size = collection.size
            if (size == 0) return emptyObjects
            val it = collection.iterator()
            if (!it.hasNext()) return emptyObjects
            var i = 0
            var result = arrayOfNulls<Any>(size)
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    // Grows by about half when more elements arrive than size reported; i = 10
                    // gives 31 ushr 1 = 15.
                    var newCap = i * 3 + 1 ushr 1
                    // i * 3 + 1 can overflow, leaving a capacity no larger than i, so the capacity
                    // falls back to Int.MAX_VALUE - 2.
                    if (newCap <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCap = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newCap)
                } else {
                    // When fewer elements arrive than reported, the array is trimmed to the count
                    // actually read.
                    if (!it.hasNext()) return Arrays.copyOf(result, i)
                }
            }
        }
        @JvmField
        val emptyObjects = arrayOfNulls<Any?>(0)
        /**
         * Fills the given array when it is large enough, otherwise a new array of the same
         * component type.
         */
        @JvmStatic
        fun <T> Collection<T>.toObjectArray(array: Array<T>): Array<T> {
            val size = size
            if (size == 0) {
                // An empty collection still writes null into the first slot of a non-empty passed
                // array.
                if (array.size > 0) array[0] = null as T
                return array
            }
            val iterator = iterator()
            if (!iterator.hasNext()) {
                if (array.size > 0) array[0] = null as T
                return array
            }
            var i = 0
            var result = if (size <= array.size) array as Array<Any?> else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result as Array<T>
                    var newCap = i * 3 + 1 ushr 1
                    if (newCap <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCap = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newCap)
                } else {
                    if (!iterator.hasNext()) {
                        // Only the caller's own array gets a null after the last element; a new or
                        // grown array is trimmed instead.
                        if (result === array) {
                            array[i] = null as T
                            return array // null-terminated
                        }
                        return Arrays.copyOf(result, i) as Array<T>
                    }
                }
            }
        }

    }
}
