package ca

/** The editor's text layer, sticker.TextSticker, under the name this package's callers use. */
typealias TextSticker = sticker.TextSticker
