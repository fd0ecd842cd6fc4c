@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paging.combine

import androidx.paging.CombineSource as SourceState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Marks a slot whose input has delivered no value yet (paging keeps its own marker private). */
private object Uninitialized

/**
 * Combines the latest values of two inputs. Once both inputs have delivered a value, the
 * combine function is called for every new value, together with the input that triggered it.
 */
internal class UnbatchedFlowCombiner<T1, T2>(
        private val combineFunction: suspend (T1, T2, SourceState) -> Unit
) {
    // Completed once the combine function has run for the first time.
    private val gate = CompletableDeferred<Unit>()
    /**
     * Serializes writes to latestValues with the combine calls, so each call sees a consistent
     * pair.
     */
    val mutex = Mutex()

    // Completed once the matching input has delivered its first value.
    private val inputChannels = Array(2) { CompletableDeferred<Unit>() }

    /**
     * Uninitialized is compared by identity, so null counts as a delivered value.
     */
    val latestValues = Array<Any?>(2) { Uninitialized }

    suspend fun onNext(index: Int, data: Any?) {
        // Later values of an input wait until the first combined value has been dispatched
        if (inputChannels[index].isCompleted) {
            // The first value of each input skips the wait, so both inputs can fill their slots
            // before the gate first opens.
            gate.await()
        } else {
            inputChannels[index].complete(Unit)
        }

        mutex.withLock {
            // true while at least one input has not delivered a value yet
            val wasInitialized = latestValues.any { it === Uninitialized }
            latestValues[index] = data

            if (latestValues.none { it === Uninitialized }) {
                // initialized
                if (wasInitialized) {
                    // INITIAL is passed only by the call that fills the last empty slot.
                    combineFunction(
                        latestValues[0] as T1,
                        latestValues[1] as T2,
                        SourceState.INITIAL
                    )
                } else {
                    // The source state names the input that delivered the new value
                    combineFunction(
                        latestValues[0] as T1,
                        latestValues[1] as T2,
                        if (index == 0) {
                            SourceState.RECEIVER
                        } else {
                            SourceState.OTHER
                        }
                    )
                }
                // Runs after every full combine. Completing an already completed deferred has no
                // effect.
                gate.complete(Unit)
            }
        }
    }
}
