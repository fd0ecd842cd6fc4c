/*
 * Orders stickers by ascending zIndex, so CanvasView draws lower values first.
 */
package com.melbera.presentation.screen.editor

import sticker.Sticker

class ZOrderComparator : Comparator<Sticker> {
    override fun compare(first: Sticker, second: Sticker): Int =
        compareValues(first.zIndex, second.zIndex)
}
