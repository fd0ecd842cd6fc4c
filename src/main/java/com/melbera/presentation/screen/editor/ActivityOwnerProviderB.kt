/*
 * Returns the activity's default view-model creation extras on each call, typed only as Any.
 */
package com.melbera.presentation.screen.editor

import androidx.activity.ComponentActivity

internal class ActivityOwnerProviderB(private val activity: ComponentActivity) :
    Function0<Any> {
    override fun invoke(): Any {
        return activity.o()
    }
}
