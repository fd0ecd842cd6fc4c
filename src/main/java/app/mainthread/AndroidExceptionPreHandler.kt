/*
 * A coroutine exception handler that, on API 26 and 27 only, forwards an exception to the thread's
 * uncaught-exception pre-handler, which it finds by reflection. The lookup result is cached in
 * _preHandler, so later calls skip the reflective search. On other API levels, or when no usable
 * pre-handler exists, it returns without acting.
 */
package app.mainthread

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AndroidExceptionPreHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // Holds itself until the pre-handler lookup has run, then the found method or null.
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only API 26 and 27 hand the exception to the platform's pre-handler.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return
        }
        val cached = _preHandler
        val method: Method?
        if (cached !== this) {
            method = cached as Method?
        } else {
            // Only a public static getUncaughtExceptionPreHandler is accepted. A missing method or
            // any lookup error gives null, which is cached as well, so a failed lookup is not
            // retried.
            method = try {
                val candidate = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                if (Modifier.isPublic(candidate.modifiers) && Modifier.isStatic(candidate.modifiers)) {
                    candidate
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            _preHandler = method
        }
        // The static getter is called on every exception, so the current pre-handler is used. A
        // null or non-UncaughtExceptionHandler result ends the method here.
        val preHandler = method?.invoke(null)
        val uncaughtExceptionHandler = preHandler as? Thread.UncaughtExceptionHandler ?: return
        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception)
    }
}
