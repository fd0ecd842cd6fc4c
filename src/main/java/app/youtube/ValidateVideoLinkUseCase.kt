/*
 * Turns a link into one ViewState, emitted by a cold flow on each collection: a null or empty link
 * becomes an Error, and otherwise the repository's getVideoId result is emitted.
 */
package app.youtube

import android.util.Log
import app.state2.ViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.TextRepository

class ValidateVideoLinkUseCase(private val youtubeRepository: TextRepository) {
    operator fun invoke(url: String?): Flow<ViewState<*>> = flow {
        Log.d("_validation", "ValidateVideoLinkUseCase: $url")

        val state: ViewState<*> = try {
            if(url.isNullOrEmpty()) {
                throw Exception("Please enter a valid youtube video link")
            }

            youtubeRepository.getVideoId(url)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            ViewState.Error<String?>(error)
        }
        emit(state)
    }
}
