/*
 * Describes a boost feature with a title, a subtitle and an icon given as a drawable resource id.
 */
package app.billing2

import androidx.annotation.DrawableRes

data class BoostFeature(
    val title: String,
    val subTitle: String,
    @DrawableRes val icon: Int
)
