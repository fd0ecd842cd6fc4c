package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Preferences store created on an IO scope with a supervisor job
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
