package com.example.collage.collage_list

import androidx.lifecycle.ViewModel
import app.prefs.Resource
import data.CollageRepository
import kotlinx.coroutines.flow.MutableStateFlow

class CollageViewModel(
    private val repository: CollageRepository
) : ViewModel() {
    
    /**
     * Starts as Loading, so collectors see that before any result.
     */
    private val mutableState = MutableStateFlow<Resource<Collage>>(Resource.Loading())
    val state = mutableState

}
