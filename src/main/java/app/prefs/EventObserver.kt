/*
 * LiveData observer that passes each Event's unhandled, non-null value to the consumer once.
 */
package app.prefs

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val consumer: (T) -> Unit
) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.getValueIfNotHandled()?.let { consumer(it) }
    }
}
