/*
 * Triggers a full reload of the adapter's paged data each time it is invoked.
 */
package app.editor.drawable

import collage.ui.BackgroundAdapter

class StickerRefreshAction(private val callbacks: BackgroundAdapter) : () -> Unit {

    override fun invoke() {
        callbacks.refresh()
    }

}
