package app.editor.sticker

/**
 * Retries loading on the sticker adapter.
 */
class AdapterRefreshAction(private val fragment: StickerCategoriesFragment) :
    () -> Unit {
    /**
     * Same behaviour as AdapterRetryAction; both only call adapter.retry().
     */
    override fun invoke() {
        // Retries the failed load on the adapter
        fragment.adapter.retry()
    }
}
