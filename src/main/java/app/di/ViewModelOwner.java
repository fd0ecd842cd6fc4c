package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * What the view-model component is built with: the view model's SavedStateHandle and lifecycle.
 */
public final class ViewModelOwner {
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelOwner(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }
}
