/*
 * Wraps a single delegate in obj and serves several unrelated roles over it: Glide stream
 * encoding, forwarding measurement responses, event logging, a provider map, a cached
 * settings-file reader and a cursor-to-map reader. Each method casts obj to the one type it needs,
 * so calling a method that does not match the held delegate throws ClassCastException. Only load
 * and logEvent branch on id, and each secondary constructor fixes id and obj together.
 */
package app.viewmodel

import android.os.Bundle
import android.util.Log
import app.crash.CommonUtils
import androidx.collection.ArrayMap
import app.logging.EventLogger
import app.measurement.MeasurementService
import app.measurement.NetworkCallback
import app.repository3.ContentRepository
import app.repository3.PurchaseRepository
import app.storage.FileStore
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.internal.measurement.h4_2
import com.google.firebase.analytics.connector.AnalyticsConnector
import domain.CoreRepository
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import javax.inject.Provider

// Holds one delegate in [obj]; [id] selects which role the holder plays.
class DelegatingHolder(@JvmField val id: Int, @JvmField var obj: Any?) : Encoder<Any>, NetworkCallback, EventLogger {

    /**
     * Passes every argument unchanged to the MeasurementService held in obj.
     */
    override fun writeLog(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (obj as MeasurementService).handleResponse(name, status, error, response, headers)
    }

    /**
     * Copies the whole InputStream into file, returning true once the stream ends and closes and
     * false on any IOException.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val input = data as InputStream
        // Borrows a 64 KiB array from the pool, and the finally block returns it on success and on
        // failure alike.
        val buffer = (obj as ArrayPool).get(65536, ByteArray::class.java)
        var outputStream: OutputStream? = null
        return try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                // -1 marks end of stream, and each other count writes only the bytes filled, e.g.
                // a 100-byte final read writes 100 bytes, not 65536.
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            // Handles a write that threw before the close in try, and ignores close errors so the
            // buffer still goes back to the pool.
            try {
                outputStream?.close()
            } catch (ignored: IOException) {
            }
            (obj as ArrayPool).put(buffer)
        }
    }

    /**
     * id 8 reads the purchase flow. Every other id, including ones with no repository, reads premium state from a
     * ContentRepository.
     */
    suspend fun load(): Any? = when (id) {
        8 -> {
            (obj as PurchaseRepository).purchaseFlow()
        }
        else -> {
            (obj as ContentRepository).checkPremium()
        }
    }

    override fun logEvent(bundle: Bundle?, eventTitle: String) {
        // No secondary constructor sets id 5; this branch sends the untrimmed title with origin
        // "clx".
        if (id == 5) {
            (obj as AnalyticsConnector).logEvent("clx", eventTitle, bundle)
        } else {
            // Titles longer than 40 characters keep their first 40, so a 45-character title loses
            // its last 5.
            val trimmedTitle = eventTitle.take(40)
            (obj as FirebaseAnalytics).logEvent(trimmedTitle, bundle)
        }
    }

    /** Whether the remote config names a newer version than this one (the update check). */
    fun updateAvailableFlow() = (obj as CoreRepository).checkForUpdate()

    /** Logs a screen view the way [logEvent] logs any event, through the same delegate. */
    fun logScreenView(bundle: Bundle) = logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)

    /**
     * Stores the provider under key, replacing any earlier one; the map comes from the id 11
     * constructor.
     */
    fun putProvider(key: String, provider: Provider<*>) {
        @Suppress("UNCHECKED_CAST")
        (obj as MutableMap<String, Any>).put(key, provider)
    }

    /**
     * Returns the parsed settings file in obj, or null when it is missing, unreadable or not valid
     * JSON.
     */
    fun readCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE, and each message appears only when the
        // tag allows that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val file = obj as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            return JSONObject(CommonUtils.streamToString(fileInputStream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
        return null
    }

    /**
     * Maps each cursor row's column 0 to its column 1; a null cursor or zero rows give an
     * immutable empty map.
     */
    fun readAllEntries(): Any {
        val loader = obj as h4_2
        val cursor = loader.a.query(loader.b, h4_2.i, null, null, null)

        if (cursor == null) {
            return Collections.emptyMap<String, String>()
        }

        try {
            val size = cursor.count
            if (size == 0) {
                return Collections.emptyMap<String, String>()
            }
            // Up to 256 rows use a compact ArrayMap, while more rows use a HashMap with load
            // factor 1.0 that never rehashes, e.g. 300 rows get a 512-slot table.
            val result: MutableMap<String, String> = if (size <= 256) {
                ArrayMap<String, String>(size)
            } else {
                HashMap<String, String>(size, 1.0f)
            }

            while (cursor.moveToNext()) {
                // A repeated key keeps the value from its last row.
                result[cursor.getString(0)] = cursor.getString(1)
            }

            return result
        } finally {
            cursor.close()
        }
    }

    /**
     * Constructor ids: 10 analytics, 6 no delegate, 8 purchases, 9 content, 12 remote config, 11 provider map, 7
     * settings file.
     */
    constructor(analytics: FirebaseAnalytics) : this(10, analytics)

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Any?) : this(6, null)

    constructor(billingRepository: PurchaseRepository) : this(8, billingRepository)

    constructor(coreRepository: ContentRepository) : this(9, coreRepository)

    constructor(configRepository: CoreRepository) : this(12, configRepository)

    /**
     * (22 / 0.75 + 1) = 30.33 truncates to 30, which gives a 32-slot table holding 24 entries, so
     * 22 providers fit without resizing.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : this(11, LinkedHashMap<String, Any>((22 / 0.75f + 1.0f).toInt()))

    /**
     * readCachedSettings reads this file from the store's files directory.
     */
    constructor(fileStore: FileStore) : this(7, File(fileStore.filesDir, "com.crashlytics.settings.json"))
}
