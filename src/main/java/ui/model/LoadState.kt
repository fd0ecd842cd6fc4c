/*
 * Holds a load's status as Loading, Success with data, or Error with a throwable; data and
 * exception live on the base class, so they read without casting, and only Success carries data.
 */
package ui.model

sealed class LoadState<out T>(val data: T?, val exception: Throwable?) {
    class Loading<T> : LoadState<T>(null, null)
    class Success<T>(data: T) : LoadState<T>(data, null)
    class Error<T>(throwable: Throwable) : LoadState<T>(null, throwable) {
        val message get() = exception?.message
    }

    override fun toString(): String {
        return when (this) {
            is Loading<*> -> "Loading[data=$data]"
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[exception=${exception?.localizedMessage}]"
        }
    }
}
