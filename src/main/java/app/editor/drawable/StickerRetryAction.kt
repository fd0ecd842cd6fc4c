package app.editor.drawable

import collage.ui.BackgroundAdapter

class StickerRetryAction(private val callbacks: BackgroundAdapter) : () -> Unit {

    override fun invoke() {
        // Retries the page that failed, where StickerRefreshAction reloads the whole list.
        callbacks.retry()
    }

}
