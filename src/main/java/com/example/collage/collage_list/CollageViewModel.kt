/*
 * Fetches collage layouts sized to a preview and passes them to EmitTemplatesJob inside
 * viewModelScope, while state starts as Loading.
 */
package com.example.collage.collage_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collage.list.EmitTemplatesJob
import app.prefs.Resource
import data.CollageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CollageViewModel(
    private val repository: CollageRepository
) : ViewModel() {
    
    val _state = MutableStateFlow<Resource<Collage>>(Resource.Loading())
    val state = _state

    /** The layouts at the preview's size, published through EmitTemplatesJob. */
    fun loadCollages(width: Int, height: Int) {
        // Both the repository call and the job run in this coroutine, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { EmitTemplatesJob(this@CollageViewModel).invoke(repository.getCollages(width, height)) }
    }

}
