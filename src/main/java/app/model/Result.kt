/*
 * Success carries data; Error carries a Failure and, typed Result<Nothing>, fits any Result<T>.
 */
package app.model

sealed class Result <out R>{
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val failure: Failure) : Result<Nothing>()
}
