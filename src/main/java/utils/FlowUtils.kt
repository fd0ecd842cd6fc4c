package utils

import kotlinx.coroutines.flow.Flow

/** Runs action on every value of the flow. */
suspend fun <T> Flow<T>.fire(action: suspend (T) -> Unit) = collect { action(it) }
