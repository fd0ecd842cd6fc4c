/*
 * Suspending lookup of a video id from a link; the ViewState may hold null.
 */
package repository

import app.state2.ViewState

interface TextRepository {

    suspend fun getVideoId(videoLink: String): ViewState<String?>
}
