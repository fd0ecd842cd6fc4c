/*
 * Suspends while the element repository fetches detail for the given element.
 */
package app.editor.sticker

import template.model.Element

suspend fun StickerCategoriesFragment.loadCategoryStickers(category: Element) {
    stickersViewModel.favoriteRepo.elementRepository.fetchDetail(category)


}
