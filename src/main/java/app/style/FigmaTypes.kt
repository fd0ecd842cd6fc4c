/*
 * Four groups of Int codes, each numbered from 0 without gaps. A code means something only
 * together with its object: 5 is RECTANGLE in LayerFigma but IMAGE in FillFigma.
 */
package app.style

// The Int codes that design.model keeps for the kinds named in a template's (Figma-style) JSON.

object LayerFigma {
    const val FRAME = 0
    const val GROUP = 1
    const val TEXT = 2
    const val IMAGE = 3
    const val VECTOR = 4
    const val RECTANGLE = 5
    const val ELLIPSE = 6
    const val REGULAR_POLYGON = 7
    const val STAR = 8
    const val ALWAYS = 9
}

/**
 * An Int left at its default of 0 reads as SOLID here, not NONE.
 */
object FillFigma {
    const val SOLID = 0
    const val GRADIENT_LINEAR = 1
    const val GRADIENT_RADIAL = 2
    const val GRADIENT_ANGULAR = 3
    const val GRADIENT_DIAMOND = 4
    const val IMAGE = 5
    const val EMOJI = 6
    const val VIDEO = 7
    const val NONE = 8
}

object ScaleModeFigma {
    const val FILL = 0
    const val FIT = 1
    const val TILE = 2
    const val STRETCH = 3
    const val CROP = 4
}

object EffectFigma {
    const val DROP_SHADOW = 0
    const val INNER_SHADOW = 1
    const val INNER_BLUR = 2
    const val BACKGROUND_BLUR = 3
    const val FOREGROUND_BLUR = 4
}
