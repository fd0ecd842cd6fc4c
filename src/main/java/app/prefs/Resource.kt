/*
 * Sealed result type with Loading, Success and Error states. Success carries data and Error
 * carries a throwable, and toString prints the state with its data or error message.
 */
package app.prefs

sealed class Resource<out T>(
    val data: T? = null,
    val error: Throwable? = null
) {

    class Loading<out T> : Resource<T>()
    class Success<out T>(data: T?) : Resource<T>(data = data)
    class Error<out T : Any?>(error: Throwable?): Resource<T>(error = error)

    override fun toString(): String {
        return when(this){
            is Loading -> "Loading[data=$data]"
            is Success -> "Success[data=$data]"
            is Error   -> "Error[exception=${error?.localizedMessage}]"
        }
    }

}
