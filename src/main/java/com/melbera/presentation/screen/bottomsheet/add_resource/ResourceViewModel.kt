/*
 * An empty ViewModel with no state or behavior of its own.
 */
package com.melbera.presentation.screen.bottomsheet.add_resource

import androidx.lifecycle.ViewModel

class ResourceViewModel : ViewModel()
