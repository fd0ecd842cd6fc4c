package app.di;

/**
 * The application's injector: GeneratedApplication casts its component to this before onCreate.
 */
public interface ThumbnailMakerInjector {
    void init();
}
