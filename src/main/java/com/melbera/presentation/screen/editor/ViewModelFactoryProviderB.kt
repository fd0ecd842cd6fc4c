/*
 * Returns the activity's default view-model factory, read from the activity on every call rather
 * than stored.
 */
package com.melbera.presentation.screen.editor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProviderB(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
