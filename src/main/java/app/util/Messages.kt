package app.util

import android.content.Context
import app.common.helpers.CommonUtils

/** A short toast with the text. */
fun Context.showToast(text: String) = CommonUtils.showToast(this, text)

fun Context.showMessage(text: String) = showToast(text)
