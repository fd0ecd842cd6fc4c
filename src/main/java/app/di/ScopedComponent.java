package app.di;

import builders.ApplicationComponentBuilder;

/**
 * Pairs the application component with an ApplicationModule for the builder interface.
 */
public final class ScopedComponent implements ApplicationComponentBuilder {
    public final AppComponent appComponent;

    public final ApplicationModule applicationModule;

    public ScopedComponent(AppComponent appComponent, ApplicationModule applicationModule) {
        this.appComponent = appComponent;
        this.applicationModule = applicationModule;
    }
}
