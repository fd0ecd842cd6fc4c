package app.prefs

class Event<out T>(val value: T) {
    /**
     * Flips to true on the first read and is never reset.
     */
    private var handled = false

    // Hands out the value only once; later calls get null.
    fun getValueIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            value
        }
    }
}
