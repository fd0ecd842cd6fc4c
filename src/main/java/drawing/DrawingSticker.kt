package drawing

import sticker.Sticker

/** A freehand drawing layer. The features list offers it no tools; nothing in the editor draws one yet. */
abstract class DrawingSticker : Sticker()
