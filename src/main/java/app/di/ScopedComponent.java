/*
 * Collects the SavedStateHandle and ViewModelLifecycle for one view model, then turns them into a
 * ViewModelFactoryRegistry bound to the app component. Callers set both values through the chained
 * setters before calling build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ScopedComponent implements ViewModelComponentBuilder {
    public final AppComponent appComponent;

    public final SingletonComponent applicationModule;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ScopedComponent(AppComponent appComponent, SingletonComponent applicationModule) {
        this.appComponent = appComponent;
        this.applicationModule = applicationModule;
    }

    /**
     * Returns this so the two setters can be chained before build.
     */
    @Override
    public ScopedComponent savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ScopedComponent viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /**
     * Passes whatever the setters stored into a new ViewModelOwner, including null if a setter was
     * skipped. Each call creates a new registry.
     */
    @Override
    public ViewModelFactoryRegistry build() {
        return new ViewModelFactoryRegistry(appComponent, new ViewModelOwner(savedStateHandle, viewModelLifecycle));
    }
}
