/*
 * Loads the app's color palette from a string-array resource, parses each entry into a color int,
 * and publishes the whole list once, wrapped in an Event, through colors.
 */
package com.example.collage.collage_background_color

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.charu.photo_frame_collage_maker.R
import app.prefs.Event

class CollageBackgroundColorViewModel(context: Context) : ViewModel() {
    
    private val mutableColors = MutableLiveData<Event<ArrayList<Int>>>()
    val colors: LiveData<Event<ArrayList<Int>>> = mutableColors

    init {
        val list: ArrayList<Int> = arrayListOf()
        try {
            context.resources.getStringArray(R.array.colors).forEach {
                list.add(Color.parseColor(it))
            }
            // This runs only after every entry has parsed. If parseColor throws on one bad string,
            // nothing is posted and colors never gets a value.
            mutableColors.value = Event(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
