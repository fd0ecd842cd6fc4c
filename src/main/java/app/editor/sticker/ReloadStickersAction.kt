/*
 * A no-argument callback that calls refresh on the given BackgroundAdapter.
 */
package app.editor.sticker

import collage.ui.BackgroundAdapter

class ReloadStickersAction(private val action: BackgroundAdapter) : () -> Unit {
    override fun invoke() {
        action.refresh()
    }
}
