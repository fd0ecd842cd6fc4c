/*
 * Hands out a SingletonComponent built over the shared AppComponent it was given.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component (SingletonComponent) over the application's AppComponent.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singleton;

    public RetainedComponentBuilder(AppComponent singleton) {
        this.singleton = singleton;
    }

    @Override
    public SingletonComponent build() {
        // Each call builds a new SingletonComponent over the same AppComponent.
        return new SingletonComponent(singleton);
    }
}
