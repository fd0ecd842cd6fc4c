/*
 * Orders stickers by ascending zIndex, so lower values sort first.
 */
package com.melbera.presentation.screen.editor

import stickers.Sticker
import java.util.Comparator

internal class ComparatorByField : Comparator<Sticker> {

    override fun compare(o1: Sticker, o2: Sticker): Int {
        return compareValues(o1.zIndex, o2.zIndex)
    }
}
