/*
 * Gathers unrelated helpers under one class. The class itself is a Glide DiskCache that stores
 * nothing: get always returns null, so every lookup misses, and put, delete and clear do nothing.
 * The companion carries sorted-prefix binary searches and shared constants. It also maps a Result
 * into a LoadState flow and runs Fragment coroutines that restart each time the lifecycle reaches
 * STARTED. The instance methods adjust a CardView passed in, using no state of their own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common.helpers

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.charu.photo_frame_collage_maker.R
import app.model.Failure
import app.model.Result
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.launch
import ui.model.LoadState

class CommonUtils : DiskCache {

    override fun put(key: Key, writer: DiskCache.Writer) {
    }

    override fun get(key: Key): File? {
        return null
    }

    override fun delete(key: Key) {}

    override fun clear() {}

    companion object {

        /**
         * Searches only the first size elements, which must be sorted ascending, and returns a
         * match's index or the inverted insertion point. Example: [2,5,9], value 6: mid 1 holds 5,
         * so lo becomes 2; mid 2 holds 9, so hi becomes 1; the loop ends with lo 2 and returns -3.
         * A size of 0 returns -1, and with duplicates any matching index may come back.
         */
        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // The unsigned shift keeps the midpoint right even when lo + hi overflows Int.
                val mid = (lo + hi).ushr(1)
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid  // value found
                }
            }
            return lo.inv()  // =-lo-1 (value not found)
        }

        /**
         * Same search and return rule as binarySearchInts, over a LongArray.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = (lo + hi).ushr(1)
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid  // value found
                }
            }
            return lo.inv()  // =-lo-1 (value not found)
        }

        @JvmField
        var sequence: Long = 0

        /**
         * Symbol is internal to kotlinx.coroutines and is reachable only through the file-level
         * suppression; being a unique object, it serves as a sentinel compared by identity.
         */
        @JvmField
        val noDecision: Any = Symbol("NO_DECISION")

        /**
         * Shared zero-length arrays, so callers needing an empty array need not allocate one.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val defaultInstance: CommonUtils = CommonUtils()
        @JvmField
        val secondInstance: CommonUtils = CommonUtils()

        @JvmField
        val attrIds = intArrayOf(
            R.attr.freezesAnimation,
            R.attr.loopCount
        )

        /**
         * Writes exactly one new value into state: the data on success, or an error whose
         * exception depends on the failure kind.
         */
        @JvmStatic
        fun <T> mapResultToState(
            state: MutableStateFlow<LoadState<T>>,
            result: Result<T>
        ) {
            when (result) {

                is Result.Success -> {
                    state.value = LoadState.Success(result.data)
                }

                is Result.Error -> {

                    when (val failure = result.failure) {

                        is Failure.ApiFailure -> {
                            state.value = LoadState.Error(failure.exception)
                        }

                        is Failure.HttpClientFailure -> {
                            // The failure may carry no exception, so a generic one is made up.
                            state.value = LoadState.Error(failure.exception ?: Exception("HTTP request failed"))
                        }

                        is Failure.NetworkFailure -> {
                            // Without an exception, the failure's reason becomes the message of a
                            // new one.
                            state.value = LoadState.Error(failure.exception ?: Exception(failure.reason))
                        }

                        is Failure.CacheFailure -> {
                            state.value = LoadState.Error(failure.exception)
                        }
                    }
                }
            }
        }

        /**
         * The collector is cancelled when the fragment drops below STARTED and restarted on
         * return. Because a StateFlow hands its current value to each new collector, block may see
         * the same value again after every restart.
         */
        @JvmStatic
        fun launchCollect(
            lifecycleOwner: Fragment,
            stateFlow: StateFlow<Any>,
            block: suspend (Any) -> Unit
        ) {

            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collect { block(it) }
                }
            }
        }

        /**
         * Each return to STARTED runs block again from its start, and leaving STARTED cancels the
         * running call.
         */
        @JvmStatic
        fun launchInScope(
            lifecycleOwner: Fragment,
            block: suspend () -> Unit
        ) {
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    block()
                }
            }
        }

        @JvmStatic
        fun Context.showToast(text: String) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * On the JVM, the extension and this function both take (Context, String), so the renamed
         * JVM name keeps their signatures from clashing.
         */
        @JvmName("showToastIn")
        fun showToast(context: Context, text: String) = context.showToast(text)
    }

    /** CardView recomputes its shadow padding itself when the radius changes. */
    fun updateCardRadius(delegate: CardView, radius: Float) {
        delegate.radius = radius
    }

    /**
     * Passes the current four content paddings back to setContentPadding, so CardView applies them
     * again.
     */
    fun updateCardPadding(delegate: CardView) {
        delegate.setContentPadding(delegate.contentPaddingLeft, delegate.contentPaddingTop,
            delegate.contentPaddingRight, delegate.contentPaddingBottom)
    }
}
