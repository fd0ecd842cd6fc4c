package editor.text.widget

import app.font.FontInfo

/** What the font list (editor.pickers.ImageAdapter) calls with the tapped font. */
typealias FontSelectedHandler = (FontInfo) -> Unit
