package sticker

/** The elements tab's sticker categories, under the package name that the canvas tools import it by. */
typealias StickerCategoriesFragment = app.editor.sticker.StickerCategoriesFragment
