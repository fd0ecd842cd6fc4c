package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Runs the block each time the owner reaches STARTED; it is cancelled when the owner stops. */
fun LifecycleOwner.launchOnStart(block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** Hands each value of the flow to the block while the owner is started. */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, block: (T) -> Unit) = launchOnStart { flow.collect { block(it) } }
