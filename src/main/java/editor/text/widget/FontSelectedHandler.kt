package editor.text.widget

import app.font.FontInfo

/** What a tap on a font of the font list (ImageAdapter) does: the font sheet downloads the font and applies it. */
interface FontSelectedHandler : (FontInfo) -> Unit

/** The font sheet's handler, which also takes a font given by its path (an asset or a file) and name. */
interface FontPathHandler<P, N> : FontSelectedHandler {
    fun onActionListener(position: P, fontName: N)
}
