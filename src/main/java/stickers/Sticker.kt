package stickers

/** The editor's sticker model, under the package name that ComparatorByField imports it by. */
typealias Sticker = sticker.Sticker
