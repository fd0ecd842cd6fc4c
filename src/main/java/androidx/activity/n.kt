package androidx.activity

import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.charu.photo_frame_collage_maker.R
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.o_2
import compat.AppOps23
import compat.AppOps29
import coroutines.AwaitingCoroutine
import coroutines.ContextFolding
import coroutines.CopyableElementCheck
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.InPlaceCoroutine
import coroutines.LaunchedCoroutine
import coroutines.LazyCoroutine
import coroutines.ThreadEventLoops
import coroutines.YieldMarker
import app.util.CoroutineScopes
import flags.FlagRegistry
import flags.FlagSupplier
import flows.FrameContinuation
import kotlinx.coroutines.internal.r_2
import kotlinx.coroutines.internal.t_2
import messaging.MessengerClient
import objects.ObjectEquality
import results.Outcome
import solver.EquationSystem
import state.SharedState
import tasks.SuccessStep
import tasks.TaskResult
import tasks.TaskResults
import text.StringConcat
import views.ViewUtils
import widgets.Widget
import widgets.WidgetContainer
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

open class n : FlagSupplier, SuccessStep {

    fun A(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!y) {
            try {
                // The lookup runs only once. y is set even when it fails, and afterwards calls do
                // nothing if the method was not found.
                val method: Method = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE
                )
                x = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            y = true
        }
        val setFrameMethod = x
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom)
            } catch (_: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // The exception thrown by setFrame itself is rethrown unwrapped from the
                // reflection wrapper. An access failure is ignored.
                throw RuntimeException(e.cause)
            }
        }
    }

    fun B(view: View, mask: Int) {
        if (!A) {
            try {
                z = View::class.java.getDeclaredField("mViewFlags")
                z!!.isAccessible = true
            } catch (_: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            A = true
        }
        val viewFlagsField = z
        if (viewFlagsField != null) {
            try {
                val oldFlags: Int = viewFlagsField.getInt(view)
                // 0xC covers the visibility bits of the view flags
                z!!.setInt(view, mask or (oldFlags and 0xC.inv()))
            } catch (_: IllegalAccessException) {
            }
        }
    }

    override fun get(): Any? {
        // Reading the registry makes sure it is initialized first.
        val registry = FlagRegistry.all
        return l9_2.b.a().n()
    }

    override fun then(result: Any?): TaskResult {
        val bundle = result as Bundle?
        // Reading the client state makes sure it is initialized first.
        val state = MessengerClient.state
        // A bundle holding the "google.messenger" key completes with null. Any other bundle,
        // including null, is passed through.
        return if (bundle != null && bundle.containsKey("google.messenger")) TaskResults.completed(null)
        else TaskResults.completed(bundle)
    }

    companion object {

        /**
         * A and z cache the mViewFlags lookup for B the same way.
         */
        @JvmField
        var A = false

        @JvmField
        var C: SharedState? = null

        /**
         * x and y cache the setFrame lookup for A.
         */
        @JvmField
        var x: Method? = null

        @JvmField
        var y = false

        @JvmField
        var z: Field? = null

        @JvmField
        val a = r_2("RESUME_TOKEN")

        @JvmField
        val b = intArrayOf(android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage)

        @JvmField
        val c = intArrayOf(R.attr.navGraph)

        @JvmField
        val d = intArrayOf(R.attr.graph)

        @JvmField
        val e: Array<Continuation<*>> = emptyArray()

        @JvmField
        val f = BooleanArray(3)

        @JvmField
        val g = intArrayOf(
            R.attr.bar_length, R.attr.bar_orientation_horizontal, R.attr.bar_pointer_halo_radius,
            R.attr.bar_pointer_radius, R.attr.bar_thickness
        )

        @JvmField
        val h = intArrayOf(
            R.attr.color_center_halo_radius, R.attr.color_center_radius,
            R.attr.color_pointer_halo_radius, R.attr.color_pointer_radius, R.attr.color_wheel_radius,
            R.attr.color_wheel_thickness
        )

        @JvmField
        val w = androidx.activity.n()

        @JvmField
        val B = androidx.activity.n()

        @JvmStatic
        fun C(result: Any?) {
            // A failure is rethrown, and any other value returns normally.
            if (result is Outcome.Failure) throw result.exception
        }

        /** Runs a `block` in a sub-coroutine in a cancellable way. */
        @JvmStatic
        fun D(d: Continuation<Any?>, f: CoroutineContext, block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
            val uCont = d.context
            // Update context
            val newContext = if (!f.fold(false, CopyableElementCheck.INSTANCE)) uCont.plus(f)
            else ContextFolding.foldCopies(uCont, f, false)
            // always check for cancellation of new context
            ViewUtils.ensureActive(newContext)
            // Return quickly if there are no changes to the context.
            if (newContext === uCont) {
                val coroutine = kotlinx.coroutines.internal.p_2(d, newContext)
                return m_2.F(coroutine, coroutine, block)
            }

            // Same interceptor: run the block in place with the new thread context.
            if (newContext[ContinuationInterceptor] == uCont[ContinuationInterceptor]) {
                val subCont = InPlaceCoroutine(d, newContext)
                // t_2.c installs the new thread context and returns the previous value, which the
                // finally block restores even if the block throws or suspends.
                val oldValue = t_2.c(newContext, null)
                try {
                    return m_2.F(subCont, subCont, block)
                } finally {
                    t_2.a(newContext, oldValue)
                }
            }
            // Different interceptor: dispatch the block and wait for its result.
            val subCont = AwaitingCoroutine(d, newContext)
            try {
                // If starting the dispatched block throws, subCont is completed with the failure
                // before the exception is rethrown.
                CoroutineScopes.resumeCancellableWith(m_2.v(m_2.n(subCont, subCont, block)), Unit, null)
            } catch (e: Throwable) {
                subCont.resumeWith(k(e))
                throw e
            }
            return subCont.awaitResult()
        }

        /** Executes `block` with `value` under the thread context of `localContext`. */
        @JvmStatic
        fun E(
            localContext: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: suspend (Any?) -> Any?,
            continuation: Continuation<Any?>
        ): Any? {
            // The previous thread-context value is restored in finally, so localContext never
            // leaks past this call.
            val oldValue = t_2.c(localContext, countOrElement)
            try {
                return block.startCoroutineUninterceptedOrReturn(value, FrameContinuation(continuation, localContext))
            } finally {
                t_2.a(localContext, oldValue)
            }
        }

        @JvmStatic
        fun F(file: File, bitmap: Bitmap) {
            val path = file.absolutePath
            val parentPath: String = path.substringBeforeLast("/")
            // The parent directories must exist before the stream can be opened. An existing file
            // is overwritten.
            File(parentPath).mkdirs()
            FileOutputStream(file).use {
                // The output is always PNG, and the stream is closed even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        @JvmStatic
        fun G(d: Continuation<Any?>): Any? {
            val context = d.context
            // Always check for cancellation before suspending
            ViewUtils.ensureActive(context)
            val cont = m_2.v(d) as? kotlinx.coroutines.internal.d<*>
            val result: Any?
            if (cont == null) {
                result = Unit
            } else {
                val dispatcher = cont.d
                if (dispatcher.isDispatchNeeded(context)) {
                    // f and c are set before each dispatch because the dispatcher may run the
                    // continuation before dispatch returns.
                    cont.f = Unit
                    cont.c = 1
                    dispatcher.dispatch(context, cont)
                    result = COROUTINE_SUSPENDED
                } else {
                    // The marker tells whether the dispatcher ran the continuation unconfined.
                    val yieldMarker = YieldMarker()
                    val contextWithMarker = context.plus(yieldMarker)
                    cont.f = Unit
                    cont.c = 1
                    dispatcher.dispatch(contextWithMarker, cont)
                    // If the dispatcher ran the continuation unconfined, yielding only makes sense
                    // when other unconfined work is queued. With an empty queue the call returns
                    // Unit without suspending.
                    if (yieldMarker.wasUnconfined) {
                        val eventLoop = ThreadEventLoops.current()
                        val queue = eventLoop.unconfinedQueue
                        var suspended = true
                        if (queue != null && queue.b != queue.c) {
                            if (eventLoop.isUnconfinedLoopActive()) {
                                // when unconfined events are being processed
                                cont.f = Unit
                                cont.c = 1
                                eventLoop.dispatchUnconfined(cont)
                            } else {
                                // The continuation runs here on the current thread, and then the
                                // queue is drained. The use count keeps the event loop registered
                                // for the whole drain.
                                eventLoop.incrementUseCount(true)
                                try {
                                    cont.run()
                                    // resolve event loop till its last event
                                    while (eventLoop.processUnconfinedEvent()) {
                                    }
                                } catch (e: Throwable) {
                                    cont.f(e, null)
                                } finally {
                                    eventLoop.decrementUseCount()
                                }
                                suspended = false
                            }
                        } else {
                            suspended = false
                        }
                        result = if (suspended) COROUTINE_SUSPENDED else Unit
                    } else {
                        result = COROUTINE_SUSPENDED
                    }
                }
            }
            // Any result other than the suspend marker is reported as Unit.
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun H(index: Int): Int {
            // This maps 0 to 1, 1 to 2, and 2 to 3. Any other index returns 1.
            val values = intArrayOf(1, 2, 3)
            for (position in 0 until 3) {
                val value = values[position]
                val zeroBasedIndex = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (zeroBasedIndex == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun I(a: Any?, b: Any?): Boolean {
            // This is null-safe equality. Two nulls are equal, and a null never equals a non-null.
            return a === b || (a != null && a == b)
        }

        @JvmStatic
        fun J(
            thisObject: e_2,
            i3: i3_2,
            callbackFn: com.google.android.gms.internal.measurement.n,
            useReturnValue: Boolean?,
            checkMatch: Boolean?
        ): e_2 {
            val result = e_2()
            val iterator = thisObject.q()
            while (iterator.hasNext()) {
                val index = iterator.next() as Int
                // Only indices for which w is true are visited.
                if (thisObject.w(index)) {
                    val callbackResult = callbackFn.b(
                        i3,
                        Arrays.asList<o_2>(thisObject.o(index), h_2(index.toDouble()), thisObject)
                    )
                    // When the callback's k() equals useReturnValue, the iteration stops early and
                    // returns what has been collected so far.
                    if (callbackResult.k() == useReturnValue) {
                        return result
                    }
                    // With a non-null checkMatch, only callback results whose k() equals it are
                    // kept. With null, every result is kept.
                    if (checkMatch != null && callbackResult.k() != checkMatch) {
                        continue
                    }
                    // Results are stored at the source index, so positions are preserved.
                    result.u(index, callbackResult)
                }
            }
            return result
        }

        @JvmStatic
        fun K(e: e_2, i: i3_2, args: ArrayList<o_2>, b: Boolean): o_2? {
            c4_2.i("reduce", 1, args)
            c4_2.j("reduce", 2, args)
            val callback: o_2 = i.b(args[0])
            if (callback !is i_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var previousValue: o_2?
            if (args.size == 2) {
                previousValue = i.b(args[1])
                if (previousValue is g_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // Without an initial value, an empty array has nothing to seed the accumulator, so
                // it is rejected.
                if (e.n() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                previousValue = null
            }
            val length = e.n()
            // b true walks from index 0 upward and b false walks from the last index down.
            var k = if (b) 0 else length - 1
            val end = if (b) length - 1 else 0
            val step = if (b) 1 else -1
            // With no initial value, the first element in walk order becomes the seed and is not
            // passed to the callback.
            if (previousValue == null) {
                previousValue = e.o(k)
                k += step
            }
            // The loop runs while k has not passed end in the direction of step. For example, with
            // length 4 and b false, k goes 3, 2, 1, 0 and stops at -1.
            while ((end - k) * step >= 0) {
                if (e.w(k)) {
                    // The callback gets (accumulator, element, index as a double, array), and its
                    // result becomes the next accumulator.
                    previousValue = callback.b(i, Arrays.asList<o_2?>(previousValue, e.o(k), h_2(k.toDouble()), e))
                    if (previousValue is g_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                k += step
            }
            return previousValue
        }

        @JvmStatic
        fun b(tag: String): String = StringConcat.concat("SecurityComp10200300: ", tag)

        @JvmStatic
        fun c(tag: String, message: String) {
            Log.e(b(tag), message)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            Log.i(b(tag), message)
        }

        @JvmStatic
        fun f(
            container: WidgetContainer,
            mSystem: EquationSystem,
            widget: Widget
        ) {
            // Both resolutions are reset first, so a direction that is not pinned below stays at
            // -1.
            widget.horizontalResolution = -1
            widget.verticalResolution = -1
            val behaviors = widget.dimensionBehaviors
            // A direction is pinned only when the widget's behavior there is 4 and the container's
            // is not 2. For example, container width 1000 with margins 16 and 24 gives left 16,
            // right 976, and width 960, raised to minWidth if that is larger.
            if (container.dimensionBehaviors[0] != 2 && behaviors[0] == 4) {
                val left = widget.left.margin
                val right: Int = container.getWidth() - widget.right.margin
                widget.left.solverVariable = mSystem.createObjectVariable(widget.left)
                widget.right.solverVariable = mSystem.createObjectVariable(widget.right)
                mSystem.addEquality(widget.left.solverVariable, left)
                mSystem.addEquality(widget.right.solverVariable, right)
                widget.horizontalResolution = 2
                widget.x = left
                val absoluteWidth: Int = right - left
                widget.layoutWidth = absoluteWidth
                if (absoluteWidth < widget.minWidth) {
                    widget.layoutWidth = widget.minWidth
                }
            }
            if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
                val top = widget.top.margin
                val bottom: Int = container.getHeight() - widget.bottom.margin
                widget.top.solverVariable = mSystem.createObjectVariable(widget.top)
                widget.bottom.solverVariable = mSystem.createObjectVariable(widget.bottom)
                mSystem.addEquality(widget.top.solverVariable, top)
                mSystem.addEquality(widget.bottom.solverVariable, bottom)
                // The baseline is pinned at top + baselineDistance when there is a baseline or the
                // visibility is 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    widget.baseline.solverVariable = mSystem.createObjectVariable(widget.baseline)
                    mSystem.addEquality(widget.baseline.solverVariable, widget.baselineDistance + top)
                }
                widget.verticalResolution = 2
                widget.y = top
                val absoluteHeight: Int = bottom - top
                widget.layoutHeight = absoluteHeight
                if (absoluteHeight < widget.minHeight) {
                    widget.layoutHeight = widget.minHeight
                }
            }
        }

        /** Returns 0 if granted, -1 if denied and -2 if denied by the app op. */
        @JvmStatic
        fun g(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            val checkResult = context.checkPermission(permission, pid, uid)
            var result = PackageManager.PERMISSION_DENIED
            // A denied runtime check returns PERMISSION_DENIED (-1) before any app op is checked.
            if (checkResult != PackageManager.PERMISSION_DENIED) {
                val sdk = Build.VERSION.SDK_INT
                // Below API 23, or for a permission with no app op, the permission check alone
                // decides the result, which is 0.
                val op = if (sdk >= 23) AppOps23.permissionToOp(permission) else null
                if (op != null) {
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        // If no package is known for the uid, the result stays denied.
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackageName = context.packageName
                    var mode = 1
                    if (currentUid == uid && ObjectEquality.areEqual(currentPackageName, packageName)) {
                        if (sdk >= 29) {
                            val appOpsManager = AppOps29.appOpsManager(context)
                            // On API 29 and above, the op is checked for the calling uid and
                            // package name. If that is allowed, it is checked again for this uid
                            // with the op package name.
                            mode = AppOps29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)
                            if (mode == AppOpsManager.MODE_ALLOWED) {
                                mode = AppOps29.checkOpNoThrow(appOpsManager, op, uid, AppOps29.opPackageName(context))
                            }
                        } else if (sdk >= 23) {
                            mode = AppOps23.noteProxyOpNoThrow(
                                AppOps23.systemService(context, AppOpsManager::class.java), op, packageName
                            )
                        }
                    } else if (sdk >= 23) {
                        mode = AppOps23.noteProxyOpNoThrow(
                            AppOps23.systemService(context, AppOpsManager::class.java), op, packageName
                        )
                    }
                    // Any mode other than MODE_ALLOWED returns -2.
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        @JvmStatic
        fun h(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // Nulls sort first, and the same reference, including two nulls, compares as 0.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        /** Centroid of the polygon after dropping spurious vertices. */
        @JvmStatic
        fun i(polygon: Array<PointF>): PointF {
            val points = v(polygon)
            var centroid = PointF(0f, 0f)
            // The area is taken from the simplified points, so it matches the vertices summed
            // below.
            val denom = j(points) * 6f
            val length = points.size
            var index = 0
            while (index < length) {
                val next = index + 1
                val nextIndex = next % length
                val current = points[index]
                val following = points[nextIndex]
                val sum = PointF(current.x, current.y)
                sum.offset(following.x, following.y)
                val cross = l(points[index], points[nextIndex])
                val scaled = PointF(sum.x * cross, sum.y * cross)
                centroid = PointF(centroid.x, centroid.y)
                centroid.offset(scaled.x, scaled.y)
                index = next
            }
            // This is the polygon centroid formula sum((p[i] + p[i+1]) * cross) / (6 * area). For
            // the square (0,0),(2,0),(2,2),(0,2), the sums are 24 and 24 and the area is 4, giving
            // (1,1). A zero-area or empty result gives NaN or infinite coordinates.
            return PointF(centroid.x / denom, centroid.y / denom)
        }

        /** Signed area of the polygon. */
        @JvmStatic
        fun j(polygon: Array<PointF>): Float {
            val length = polygon.size
            var area = 0f
            var index = 0
            while (index < length) {
                val current = polygon[index]
                index++
                area += l(current, polygon[index % length])
            }
            // This is the shoelace formula. The square (0,0),(2,0),(2,2),(0,2) gives 4. Reversing
            // the vertex order flips the sign, and an empty array gives 0.
            return area * 0.5f
        }

        /** Creates a new failed result for given [exception]. */
        @JvmStatic
        fun k(exception: Throwable): Outcome.Failure {
            return Outcome.Failure(exception)
        }

        @JvmStatic
        fun l(a: PointF, b: PointF): Float {
            // This is the z component of the 2D cross product.
            return a.x * b.y - a.y * b.x
        }

        @JvmStatic
        fun m(time: Float, change: Float, duration: Float): Float {
            // This is a cubic ease-in-out starting at 0. For change 10 and duration 2, time 0.5
            // gives 0.625, time 1 gives 5, and time 2 gives 10. A duration of 0 gives a non-finite
            // value.
            val t = time / (duration / 2f)
            val half = change / 2f
            return if (t < 1f) {
                half * t * t * t + 0f
            } else {
                val shifted = t - 2f
                (shifted * shifted * shifted + 2f) * half + 0f
            }
        }

        @JvmStatic
        fun n(flags: Int, flag: Int): Boolean {
            // This is true only if every bit of flag is set, and always true for flag 0. For
            // example, flags 0b110 with flag 0b010 gives true, and with flag 0b011 gives false.
            return (flags and flag) == flag
        }

        /** Escapes the bytes like a C string literal. */
        @JvmStatic
        fun o(bytes: androidx.datastore.preferences.protobuf.i_2): String {
            val builder = StringBuilder(bytes.size())
            var index = 0
            while (index < bytes.size()) {
                val value = bytes.a(index)
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII is copied as is. Every other byte, including negative
                        // ones, becomes a three-digit octal escape, such as -1 becoming "\377".
                        // The fixed width means a following digit cannot be read as part of the
                        // escape.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            // octal escape
                            builder.append('\\')
                            builder.append(((value.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((value.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((value.toInt() and 7) + 48).toChar())
                        }
                    }
                }
                index++
            }
            return builder.toString()
        }

        @JvmStatic
        fun p(cursor: Cursor, columnName: String): Int {
            val index = cursor.getColumnIndex(columnName)
            if (index >= 0) {
                return index
            }
            // If the plain name is not found, the backtick-quoted name is tried, and
            // getColumnIndexOrThrow throws if that is not found either.
            return cursor.getColumnIndexOrThrow("`${columnName}`")
        }

        @JvmStatic
        fun s(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun t(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: Int,
            block: Function2<Any?, Continuation<Any?>, Any?>
        ): LaunchedCoroutine {
            var newContext = ContextFolding.foldCopies(scope.scopeContext(), context, true)
            val defaultDispatcher = Dispatchers.defaultDispatcher
            // The default dispatcher is added only when the folded context has no interceptor.
            if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
            // Start mode 0 is rejected.
            if (start == 0) {
                throw NullPointerException()
            }
            // start mode 2 is lazy
            val coroutine: LaunchedCoroutine = if (start == 2) {
                LazyCoroutine(newContext, block)
            } else {
                LaunchedCoroutine(newContext, true)
            }
            coroutine.start(start, coroutine, block)
            return coroutine
        }

        @JvmStatic
        fun u(
            scope: CoroutineScope,
            element: CoroutineContext.Element,
            start: Int,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            mask: Int
        ): LaunchedCoroutine {
            return t(
                scope,
                if ((mask and 1) != 0) EmptyCoroutineContext else element,
                if ((mask and 2) != 0) 1 else start,
                block
            )
        }

        /** Drops collinear vertices and vertices next to a turn against the winding, until none are left. */
        @JvmStatic
        fun v(polygon: Array<PointF>): Array<PointF> {
            val length = polygon.size
            val turnSigns = ArrayList<Int>()
            for (index in 0 until length) {
                val previous = polygon[(index - 1 + length) % length]
                val current = polygon[index]
                val next = polygon[(index + 1) % length]
                val toCurrent = PointF(current.x, current.y)
                toCurrent.offset(-previous.x, -previous.y)
                val toNext = PointF(next.x, next.y)
                toNext.offset(-previous.x, -previous.y)
                // The turn at each vertex is the sign of the cross product of (current - previous)
                // and (next - previous). Values within 1e-6 of zero count as collinear.
                val crossVal = l(toCurrent, toNext).toDouble()
                turnSigns.add(
                    if (crossVal > 1e-06) 1
                    else if (crossVal < -1e-06) -1
                    else 0
                )
            }

            val area = j(polygon).toDouble()
            val areaSign = if (area > 1e-06) 1 else if (area < -1e-06) -1 else 0
            val spuriousSign = areaSign * -1

            val kept = ArrayList<PointF>()
            for (index in 0 until length) {
                val previous = (index - 1 + length) % length
                val next = (index + 1) % length
                // A vertex is kept only if it is not collinear with its neighbours and neither
                // neighbour turns against the polygon's winding, which is the sign opposite to the
                // signed area.
                if (turnSigns[index] != 0 && turnSigns[previous] != spuriousSign && turnSigns[next] != spuriousSign) {
                    kept.add(polygon[index])
                }
            }

            // Every pass either keeps all vertices and stops or drops at least one, so the
            // recursion ends. It can end at an empty array.
            return if (kept.size == length)
                kept.toTypedArray()
            else
                v(kept.toTypedArray())
        }

        @JvmStatic
        fun w(file: File) {
            // Children are deleted first because a directory must be empty to be deleted.
            // listFiles returning null throws here.
            if (file.isDirectory) {
                val files = file.listFiles()!!
                for (child in files) {
                    w(child)
                }
            }
            if (file.exists()) {
                file.delete()
            }
        }

        /** Scales the bitmap down so that its longer side is at most 1500 pixels. */
        @JvmStatic
        fun x(bitmap: Bitmap): Bitmap {
            val height = bitmap.height.toFloat()
            val width = bitmap.width.toFloat()
            val destinationSize = 1500f
            // Only a longer side below 1500 returns the same instance. For example, 3000x2000
            // becomes 1500x1000, and the short side is truncated.
            if (destinationSize > Math.max(height, width)) {
                return bitmap
            }
            return if (width > height) {
                Bitmap.createScaledBitmap(bitmap, 1500, (height / width * destinationSize).toInt(), false)
            } else {
                Bitmap.createScaledBitmap(bitmap, (width / height * destinationSize).toInt(), 1500, false)
            }
        }

        @JvmStatic
        fun y(
            contextWrapper: ContextWrapper,
            bitmap: Bitmap,
            filename: String? = null,
            extension: String? = null
        ): String {
            val limitedBitmap = x(bitmap)

            // Without a filename, the current time in milliseconds is used. The content is PNG
            // whatever the extension, and a repeated name overwrites the file.
            val fileName = "${filename ?: System.currentTimeMillis()}.${extension ?: "png"}"
            val path = File(contextWrapper.cacheDir, "Pictures")
            val file = File(path.absoluteFile.toString() + "/" + fileName)

            F(file, limitedBitmap)

            return file.absolutePath
        }

        @JvmStatic
        fun z(
            folderPath: String,
            bitmap: Bitmap,
            filename: String? = null
        ): String {
            val limitedBitmap = x(bitmap)

            // The file always gets a .png extension and goes under folderPath/Pictures.
            val fileName = "${filename ?: System.currentTimeMillis()}.${"png"}"
            val path = File(folderPath, "Pictures")
            val file = File(path.absoluteFile.toString() + "/" + fileName)

            F(file, limitedBitmap)

            return file.absolutePath
        }
    }
}
