package app.editor.sticker

/**
 * Passes the given sticker url to the editor view model.
 */
class StickerSearchHandler(private val fragment: StickerCategoriesFragment) :
    (String) -> Unit {
    /**
     * Unlike StickerClickHandler, there is no analytics, loading or onStickerSelected call here.
     */
    override fun invoke(p1: String) {
        fragment.editorViewModel.addStickerToCanvas(p1)
    }
}
