package app.di;

/**
 * Holds both components side by side; nothing is built or fetched here.
 */
public final class ComponentHolder {

    public final AppComponent singleton;
    public final SingletonComponent singletonComponent;

    public ComponentHolder(AppComponent singleton, SingletonComponent singletonComponent) {
        this.singleton = singleton;
        this.singletonComponent = singletonComponent;
    }
}
