/*
 * Implements Hilt's activity component builder. activity() ignores the Activity and returns the
 * same builder, and each build() creates a new ActivityInjector that shares this holder's two
 * parent components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentHolder implements ActivityComponentBuilder {

    public final AppComponent singleton;
    public final SingletonComponent singletonComponent;

    public ComponentHolder(AppComponent singleton, SingletonComponent singletonComponent) {
        this.singleton = singleton;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ComponentHolder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityInjector build() {
        return new ActivityInjector(singleton, singletonComponent);
    }
}
