/*
 * Screen state in three cases: Loading holds nothing, Success holds data, and Error holds a
 * throwable. The base fields stay null wherever a case sets none.
 */
package app.state2

sealed class ViewState<out T>(
    val data: T? = null,
    val throwable: Throwable? = null
) {

    class Loading<out T> : ViewState<T>()

    class Success<out T>(data: T) : ViewState<T>(data = data)

    class Error<out T>(throwable: Throwable) : ViewState<T>(throwable = throwable)

    /**
     * Error prints only the throwable's localized message, which may be null.
     */
    override fun toString(): String {
        return when(this){
            is Loading -> "Loading[data=$data]"
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=${throwable?.localizedMessage}]"
        }
    }

}
