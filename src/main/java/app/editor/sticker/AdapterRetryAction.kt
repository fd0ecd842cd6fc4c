package app.editor.sticker

/**
 * Retries loading on the sticker adapter.
 */
class AdapterRetryAction(private val fragment: StickerCategoriesFragment) :
    () -> Unit {
    /**
     * Asks the paging adapter to retry the loads that failed.
     */
    override fun invoke() {
        fragment.adapter.retry()
    }
}
