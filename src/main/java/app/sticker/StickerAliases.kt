package app.sticker

/** The editor's sticker model, under the package name that some editor files import it by. */
typealias Sticker = sticker.Sticker
typealias TextSticker = sticker.TextSticker
