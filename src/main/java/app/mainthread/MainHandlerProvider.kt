/*
 * Creates Handlers whose messages are asynchronous, meaning they are not held back by
 * synchronization barriers. On API 28 and above it calls Handler.createAsync reflectively. Below
 * that it tries the three-argument (Looper, Callback, Boolean) constructor with async true, and
 * uses a plain Handler when that constructor is absent.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The main-looper dispatcher is built here, but the instance is not kept.
        val mainDispatcher: HandlerDispatcher? = try {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        } catch (e: Throwable) {
            null
        }
    }

    // Prefers an asynchronous handler and falls back to a plain one.
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // Reflection errors on this path are not caught and reach the caller.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val declaredConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            // Only a missing constructor falls back to a plain Handler; an exception from
            // newInstance below still propagates.
            return Handler(looper)
        }
        return declaredConstructor.newInstance(looper, null, true)
    }
}
