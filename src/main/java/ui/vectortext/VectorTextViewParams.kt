/*
 * Holds optional display settings for a text view with side icons, given either as resource ids or
 * as ready Drawable objects, plus padding, icon size, tint and size dimensions. Every field
 * defaults to null, so callers set only what they need.
 */
package ui.vectortext

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

data class VectorTextViewParams(
    @DrawableRes val drawableLeftRes: Int? = null,
    @DrawableRes val drawableRightRes: Int? = null,
    @DrawableRes val drawableBottomRes: Int? = null,
    @DrawableRes val drawableTopRes: Int? = null,
    val drawableLeft: Drawable? = null,
    val drawableRight: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,
    val compoundDrawablePadding: Int? = null,
    val iconSize: Int? = null,
    @DimenRes val compoundDrawablePaddingRes: Int? = null,
    @ColorRes val tintColorRes: Int? = null,

    @DimenRes val widthRes: Int? = null,
    @DimenRes val heightRes: Int? = null,
    @DimenRes val squareSizeRes: Int? = null
)
