package app.mainthread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A main dispatcher that also implements Delay, so delays can be scheduled on it.
 */
abstract class MainDispatcherBase : MainCoroutineDispatcher(), Delay
