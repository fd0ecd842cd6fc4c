package app.editor.drawable

import collage.ui.BackgroundAdapter

class StickerRetryAction(private val callbacks: BackgroundAdapter) : () -> Unit {

    override fun invoke() {
        // Makes the same refresh() call as StickerRefreshAction.
        callbacks.refresh()
    }

}
