package com.melbera.presentation.screen.editor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Defers reading the activity's default creation extras until invoked.
 */
internal class ActivityOwnerProvider(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}

/** The activity's default view-model creation extras, under the name the B and C providers call. */
internal fun ComponentActivity.o(): CreationExtras = defaultViewModelCreationExtras
