/*
 * Collects unrelated static helpers in one companion object, plus a class that also acts as a
 * Supplier and a task SuccessContinuation. Two View helpers find a hidden method and a hidden
 * field by reflection once, cache them in companion fields guarded by boolean flags, and then use
 * them on every call. The other helpers cover coroutine start and yield plumbing, polygon area and
 * centroid after pruning vertices, and saving capped-size bitmaps as PNG under a "Pictures"
 * folder. The rest are a permission check that also weighs the app-op mode, callback walks over
 * zzaf collections, ConstraintLayout match-parent resolution, byte escaping and small comparisons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.core.app.AppOpsManagerCompat
import androidx.datastore.preferences.protobuf.ByteString
import app.charu.photo_frame_collage_maker.R
import com.google.android.gms.internal.measurement.zzaf
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzaj
import com.google.android.gms.internal.measurement.zzal
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.jvm.internal.Intrinsics
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Instances answer get() and then(); the companion keeps two shared instances, w and B, and all
 * the cached reflection state, so that state is per process, not per instance.
 */
open class n : Supplier<Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Sets the view's frame through the hidden setFrame method; the lookup runs once and its
     * result is cached in x, with y marking that the lookup was tried.
     */
    fun A(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!y) {
            try {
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
            // Set after the try, so a missing method is not searched again; from then on, calls
            // with x still null do nothing.
            y = true
        }
        val setFrameMethod = x
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom)
            } catch (_: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the caller sees the exception thrown inside
                // setFrame, wrapped once in a RuntimeException.
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Replaces the visibility bits of the view's mViewFlags with mask and keeps all other bits;
     * for example, oldFlags 0x1C and mask 0x4 give 0x10 or 0x4 = 0x14. The field lookup is done
     * once and cached in z, guarded by A.
     */
    fun B(view: View, mask: Int) {
        if (!A) {
            try {
                z = View::class.java.getDeclaredField("mViewFlags")
                z!!.isAccessible = true
            } catch (_: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Marked as tried even when the field is missing, so later calls skip both the lookup
            // and the write.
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

    /**
     * Supplier hook that calls zzow.zzn() on every get(); nothing is cached here.
     */
    override fun get(): Any? {
        return zzow.zzn()
    }

    /**
     * Results that are not a Bundle fail this cast. A bundle that carries the "google.messenger"
     * key turns into a null result, while any other bundle, or null, passes through unchanged.
     */
    override fun then(result: Any?): Task<Any?> {
        val bundle = result as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult(null)
        else Tasks.forResult(bundle)
    }

    companion object {

        /**
         * Guards the one-time mViewFlags lookup in B; it stays true even if the lookup failed.
         */
        @JvmField
        var A = false

        @JvmField
        var C: Any? = null

        /**
         * Cached setFrame method; it stays null if the lookup failed.
         */
        @JvmField
        var x: Method? = null

        /**
         * Guards the one-time setFrame lookup in A.
         */
        @JvmField
        var y = false

        /**
         * Cached mViewFlags field; it stays null if the lookup failed.
         */
        @JvmField
        var z: Field? = null

        @JvmField
        val a: Any = Symbol("RESUME_TOKEN")

        @JvmField
        val b = intArrayOf(android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage)

        @JvmField
        val c = intArrayOf(R.attr.navGraph)

        @JvmField
        val d = intArrayOf(R.attr.graph)

        /**
         * Shared empty array; its length is zero, so no caller can store into it.
         */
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

        /**
         * Shared instances of this class, so callers can use get() and then() without creating new
         * objects.
         */
        @JvmField
        val w = androidx.activity.n()

        @JvmField
        val B = androidx.activity.n()

        /**
         * Throws the exception held by a failed Result; success values return without effect.
         */
        @JvmStatic
        fun C(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }

        /** Runs a `block` in a sub-coroutine in a cancellable way. */
        @JvmStatic
        fun D(d: Continuation<Any?>, f: CoroutineContext, block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
            // withContext checks the new context for cancellation, runs the block in place when
            // the interceptor is unchanged and dispatches it otherwise.
            @Suppress("UNCHECKED_CAST")
            return suspend { withContext(f, block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(d)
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
            // Installs the thread-context elements of localContext and keeps the previous values,
            // so the finally block can restore them even if block throws.
            val oldValue = updateThreadContext(localContext, countOrElement)
            try {
                // The wrapper reports localContext as its context and hands resumption to the
                // caller's continuation. The finally block runs when the block returns or first
                // suspends, not when it finishes later.
                return block.startCoroutineUninterceptedOrReturn(value, object : Continuation<Any?> by continuation {
                    override val context = localContext
                })
            } finally {
                restoreThreadContext(localContext, oldValue)
            }
        }

        /**
         * Writes the bitmap as a PNG at quality 100 and creates any missing parent folders first;
         * an existing file at that path is overwritten.
         */
        @JvmStatic
        fun F(file: File, bitmap: Bitmap) {
            val path = file.absolutePath
            // For an absolute path this is the parent folder; a path with no "/" would be kept
            // whole.
            val parentPath: String = path.substringBeforeLast("/")
            File(parentPath).mkdirs()
            // use closes the stream even when compress throws.
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        @JvmStatic
        fun G(d: Continuation<Any?>): Any? {
            // Checks for cancellation, then suspends only when the dispatcher has other work to run
            // first; the result is the suspend marker or Unit.
            return suspend { yield() }.startCoroutineUninterceptedOrReturn(d)
        }

        /**
         * Maps index 0, 1 and 2 to 1, 2 and 3; any other index, for example 5, falls through to 1.
         */
        @JvmStatic
        fun H(index: Int): Int {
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
            // Null-safe equality: identical references, including two nulls, match at once;
            // otherwise equals decides, and a null a gives false.
            return a === b || (a != null && a == b)
        }

        /**
         * Walks the indices that thisObject's iterator yields, skipping those where zzc reports no
         * entry. Each callback call gets the element, its index as a number, and the whole object.
         * Results are stored at their original index, so the output may be sparse.
         */
        @JvmStatic
        fun J(
            thisObject: zzaf,
            i3: zzh,
            callbackFn: zzal,
            useReturnValue: Boolean?,
            checkMatch: Boolean?
        ): zzaf {
            val result = zzaf()
            val iterator = thisObject.zzg()
            while (iterator.hasNext()) {
                // The iterator must yield Int values, or this cast throws.
                val index = iterator.next() as Int
                if (thisObject.zzc(index)) {
                    val callbackResult = callbackFn.zza(
                        i3,
                        Arrays.asList<zzaq>(thisObject.zza(index), zzai(index.toDouble()), thisObject)
                    )
                    // When the callback's zzd() equals useReturnValue, returns what has been
                    // collected so far. Passing null disables this early exit whenever zzd() is
                    // non-null.
                    if (callbackResult.zzd() == useReturnValue) {
                        return result
                    }
                    // With checkMatch set, only callback results whose zzd() equals it are kept;
                    // null keeps them all.
                    if (checkMatch != null && callbackResult.zzd() != checkMatch) {
                        continue
                    }
                    result.zzb(index, callbackResult)
                }
            }
            return result
        }

        /**
         * Folds e with the callback in args[0], starting from the optional args[1]. With b true it
         * goes from index 0 upward; with b false it goes from the last index downward.
         */
        @JvmStatic
        fun K(e: zzaf, i: zzh, args: ArrayList<zzaq>, b: Boolean): zzaq? {
            // Both zzg checks run on args before anything is evaluated; args[0] is then read, so
            // args must hold at least one entry.
            zzg.zzb("reduce", 1, args)
            zzg.zzc("reduce", 2, args)
            val callback: zzaq = i.zza(args[0])
            if (callback !is zzal) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var previousValue: zzaq?
            if (args.size == 2) {
                previousValue = i.zza(args[1])
                // An initial value that evaluates to zzaj is rejected before any callback runs.
                if (previousValue is zzaj) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // With no initial value, an empty e cannot supply a seed, so the call fails.
                if (e.zzb() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                previousValue = null
            }
            val length = e.zzb()
            var k = if (b) 0 else length - 1
            val end = if (b) length - 1 else 0
            val step = if (b) 1 else -1
            // Without an initial value, the first element in walk order is the seed and is not
            // passed to the callback; a one-element e is returned as it is.
            if (previousValue == null) {
                previousValue = e.zza(k)
                k += step
            }
            // Loops while k has not passed end in the walk direction. For length 3 and b false:
            // the seed is index 2, then k visits 1 and 0, and at k = -1 the product (0 - (-1)) *
            // -1 = -1 stops the loop.
            while ((end - k) * step >= 0) {
                if (e.zzc(k)) {
                    previousValue = callback.zza(i, Arrays.asList<zzaq?>(previousValue, e.zza(k), zzai(k.toDouble()), e))
                    // A callback result of type zzaj aborts the whole fold.
                    if (previousValue is zzaj) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                k += step
            }
            return previousValue
        }

        /**
         * Every tag passed to c and e gets this fixed prefix, so their log lines share one tag
         * prefix.
         */
        @JvmStatic
        fun b(tag: String): String = "SecurityComp10200300: ".plus(tag)

        @JvmStatic
        fun c(tag: String, message: String) {
            Log.e(b(tag), message)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            Log.i(b(tag), message)
        }

        /**
         * Resolves a widget that is match-parent on an axis directly, as long as the container is
         * not wrap-content on that axis. Its edges are pinned to the container edges minus the
         * margins. For example, width 1080 with margins 16 and 24 gives left 16, right 1056 and
         * width 1040.
         */
        @JvmStatic
        fun f(
            container: ConstraintWidgetContainer,
            mSystem: LinearSystem,
            widget: ConstraintWidget
        ) {
            // Starts both axes unresolved (-1), so an axis this method skips keeps that marker;
            // handled axes are set to 2.
            widget.mHorizontalResolution = -1
            widget.mVerticalResolution = -1
            val behaviors = widget.mListDimensionBehaviors
            if (container.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && behaviors[0] == DimensionBehaviour.MATCH_PARENT) {
                val left = widget.mLeft.mMargin
                val right: Int = container.getWidth() - widget.mRight.mMargin
                // createObjectVariable gives each anchor its solver variable.
                mSystem.addEquality(mSystem.createObjectVariable(widget.mLeft), left)
                mSystem.addEquality(mSystem.createObjectVariable(widget.mRight), right)
                widget.mHorizontalResolution = 2
                widget.x = left
                val absoluteWidth: Int = right - left
                widget.width = absoluteWidth
                // The solver edges stay at the margins, but the stored width is raised to minWidth
                // when the gap is smaller.
                if (absoluteWidth < widget.minWidth) {
                    widget.width = widget.minWidth
                }
            }
            if (container.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && behaviors[1] == DimensionBehaviour.MATCH_PARENT) {
                val top = widget.mTop.mMargin
                val bottom: Int = container.getHeight() - widget.mBottom.mMargin
                mSystem.addEquality(mSystem.createObjectVariable(widget.mTop), top)
                mSystem.addEquality(mSystem.createObjectVariable(widget.mBottom), bottom)
                // The baseline is pinned at top plus baselineDistance only when the widget has a
                // positive baseline or its visibility is 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    mSystem.addEquality(mSystem.createObjectVariable(widget.mBaseline), widget.baselineDistance + top)
                }
                widget.mVerticalResolution = 2
                widget.y = top
                val absoluteHeight: Int = bottom - top
                widget.height = absoluteHeight
                if (absoluteHeight < widget.minHeight) {
                    widget.height = widget.minHeight
                }
            }
        }

        /** Returns 0 if granted, -1 if denied and -2 if denied by the app op. */
        @JvmStatic
        fun g(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // A denial here returns -1 at once, without any app-op check.
            val checkResult = context.checkPermission(permission, pid, uid)
            var result = PackageManager.PERMISSION_DENIED
            if (checkResult != PackageManager.PERMISSION_DENIED) {
                val sdk = Build.VERSION.SDK_INT
                // App ops are looked up only on API 23 and above; a permission with no matching op
                // counts as granted and yields 0.
                val op = if (sdk >= 23) AppOpsManagerCompat.permissionToOp(permission) else null
                if (op != null) {
                    if (packageName == null) {
                        // Without a package name, the first package that shares the uid is used;
                        // if there is none, the result stays denied (-1).
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackageName = context.packageName
                    // Starts as not allowed, so any branch that never sets mode ends in -2.
                    var mode = 1
                    if (currentUid == uid && Intrinsics.areEqual(currentPackageName, packageName)) {
                        if (sdk >= 29) {
                            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                            // On API 29 and above the op must be allowed both for the calling uid
                            // with packageName and for this process with its opPackageName; the
                            // second check runs only if the first passes.
                            mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                            if (mode == AppOpsManager.MODE_ALLOWED) {
                                mode = appOpsManager.checkOpNoThrow(op, uid, context.opPackageName)
                            }
                        } else if (sdk >= 23) {
                            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
                        }
                    } else if (sdk >= 23) {
                        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
                    }
                    // The permission itself is granted but the op is not, which is reported as -2.
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * Null-tolerant compare: the same reference, including two nulls, gives 0, and null sorts
         * before any value, so h(null, "a") is -1. Otherwise a's compareTo decides.
         */
        @JvmStatic
        fun <T : Comparable<*>> h(a: T?, b: T?): Int {
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        /** Centroid of the polygon after dropping spurious vertices. */
        @JvmStatic
        fun i(polygon: Array<PointF>): PointF {
            // Vertices are pruned first, so collinear or backward-turning points do not skew the
            // result.
            val points = v(polygon)
            var centroid = PointF(0f, 0f)
            // Six times the signed area; the sum below carries the same orientation sign, so the
            // result is correct for either winding. A zero area gives NaN or infinite coordinates.
            val denom = j(points) * 6f
            val length = points.size
            var index = 0
            while (index < length) {
                // Wraps to index 0 at the end, so the closing edge from the last vertex back to
                // the first is included. For the unit square (0,0),(1,0),(1,1),(0,1), the sums are
                // 3 and 3, and dividing by 6 gives (0.5, 0.5).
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
            return area * 0.5f
        }

        /** Creates a new failed result for given [exception]. */
        @JvmStatic
        fun k(exception: Throwable): Any {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun l(a: PointF, b: PointF): Float {
            // The z part of the 2D cross product; for example, l((1,0),(0,1)) = 1 and
            // l((0,1),(1,0)) = -1.
            return a.x * b.y - a.y * b.x
        }

        /**
         * Cubic ease-in-out from 0 to change over duration: time is scaled to t in 0..2, and the
         * halves meet at change/2 when t = 1. With change 10 and duration 2, time 0.5 gives 0.625,
         * time 1 gives 5 and time 2 gives 10.
         */
        @JvmStatic
        fun m(time: Float, change: Float, duration: Float): Float {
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
            // True only when every bit of flag is set in flags; for example, n(6, 4) is true and
            // n(6, 5) is false. A flag of 0 always matches.
            return (flags and flag) == flag
        }

        /** Escapes the bytes like a C string literal. */
        @JvmStatic
        fun o(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            var index = 0
            while (index < bytes.size()) {
                val value = bytes.byteAt(index)
                // Bytes are signed, so values of 128 and above arrive negative and take the octal
                // branch below.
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
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            // octal escape
                            builder.append('\\')
                            // Three octal digits from the low 8 bits: byte -1 gives 3, 7 and 7,
                            // which is written as \377.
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
            // Tries the plain name first; getColumnIndex returns -1 when the column is missing.
            val index = cursor.getColumnIndex(columnName)
            if (index >= 0) {
                return index
            }
            // Retries with the name wrapped in backticks; if that is missing too,
            // getColumnIndexOrThrow throws IllegalArgumentException.
            return cursor.getColumnIndexOrThrow("`${columnName}`")
        }

        @JvmStatic
        fun s(uri: Uri?): Boolean {
            // True only for content URIs whose authority is exactly "media"; null or any other
            // scheme gives false, and the comparisons are case-sensitive.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun t(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: Int,
            block: Function2<Any?, Continuation<Any?>, Any?>
        ): Job {
            // 0 has no start mode; a value above the number of entries fails the indexed lookup
            // instead. For example, 2 selects entries[1], LAZY.
            if (start == 0) {
                throw NullPointerException()
            }
            // Modes count from 1 in CoroutineStart's order: 1 default, 2 lazy, 3 atomic, 4
            // undispatched. launch adds the default dispatcher when the context has no interceptor.
            @Suppress("UNCHECKED_CAST")
            return scope.launch(context, CoroutineStart.entries[start - 1], block as suspend CoroutineScope.() -> Unit)
        }

        /** launch with defaults: bit 1 of mask drops element, bit 2 takes the default start. */
        @JvmStatic
        fun u(
            scope: CoroutineScope,
            element: CoroutineContext.Element?,
            start: Int,
            block: Function2<Any?, Continuation<Any?>, Any?>,
            mask: Int
        ): Job {
            // For example, mask 3 launches with an empty context and the default start. element
            // may be null only when bit 1 is set, because otherwise !! throws.
            return t(
                scope,
                if ((mask and 1) != 0) EmptyCoroutineContext else element!!,
                if ((mask and 2) != 0) 1 else start,
                block
            )
        }

        /** Drops collinear vertices and vertices next to a turn against the winding, until none are left. */
        @JvmStatic
        fun v(polygon: Array<PointF>): Array<PointF> {
            // First pass: each vertex's turn sign, from the cross product of (current - previous)
            // and (next - previous), with values within 1e-6 of zero counted as 0.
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
                val crossVal = l(toCurrent, toNext).toDouble()
                turnSigns.add(
                    if (crossVal > 1e-06) 1
                    else if (crossVal < -1e-06) -1
                    else 0
                )
            }

            // The winding sign of the whole polygon; a neighbour whose turn has the opposite sign
            // causes a vertex to be dropped.
            val area = j(polygon).toDouble()
            val areaSign = if (area > 1e-06) 1 else if (area < -1e-06) -1 else 0
            val spuriousSign = areaSign * -1

            val kept = ArrayList<PointF>()
            for (index in 0 until length) {
                val previous = (index - 1 + length) % length
                val next = (index + 1) % length
                // A vertex is kept only if it turns and neither neighbour turns against the
                // winding. When the area sign is 0, vertices next to collinear neighbours are
                // dropped as well.
                if (turnSigns[index] != 0 && turnSigns[previous] != spuriousSign && turnSigns[next] != spuriousSign) {
                    kept.add(polygon[index])
                }
            }

            // Repeats on the reduced polygon until a pass removes nothing; each repeat is strictly
            // smaller, so the recursion ends, at worst with an empty array.
            return if (kept.size == length)
                kept.toTypedArray()
            else
                v(kept.toTypedArray())
        }

        /**
         * Depth-first delete: the children go first, so a folder is empty by the time it is
         * deleted.
         */
        @JvmStatic
        fun w(file: File) {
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
            // Bitmaps with both sides under 1500 come back as the same object. A longest side of
            // exactly 1500 still goes through createScaledBitmap at the same size.
            if (destinationSize > Math.max(height, width)) {
                return bitmap
            }
            // Scales by the longer side and truncates the other; for example, 3000x2000 becomes
            // 1500x1000, and 4000x3001 becomes 1500x1125. Filtering is off.
            return if (width > height) {
                Bitmap.createScaledBitmap(bitmap, 1500, (height / width * destinationSize).toInt(), false)
            } else {
                Bitmap.createScaledBitmap(bitmap, (width / height * destinationSize).toInt(), 1500, false)
            }
        }

        /**
         * Saves a capped copy to cacheDir/Pictures/<name>.<extension> and returns its absolute
         * path. The name defaults to the current time in milliseconds and the extension to png.
         */
        @JvmStatic
        fun y(
            contextWrapper: ContextWrapper,
            bitmap: Bitmap,
            filename: String? = null,
            extension: String? = null
        ): String {
            val limitedBitmap = x(bitmap)

            val fileName = "${filename ?: System.currentTimeMillis()}.${extension ?: "png"}"
            val path = File(contextWrapper.cacheDir, "Pictures")
            val file = File(path.absoluteFile.toString() + "/" + fileName)

            // Always PNG-encoded, whatever extension was given; the same name overwrites an
            // earlier file.
            F(file, limitedBitmap)

            return file.absolutePath
        }

        /**
         * Same as y, but under folderPath/Pictures, and the extension is always png.
         */
        @JvmStatic
        fun z(
            folderPath: String,
            bitmap: Bitmap,
            filename: String? = null
        ): String {
            val limitedBitmap = x(bitmap)

            val fileName = "${filename ?: System.currentTimeMillis()}.${"png"}"
            val path = File(folderPath, "Pictures")
            val file = File(path.absoluteFile.toString() + "/" + fileName)

            F(file, limitedBitmap)

            return file.absolutePath
        }
    }
}
