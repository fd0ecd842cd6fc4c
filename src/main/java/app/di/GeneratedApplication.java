package app.di;

import android.app.Application;

import com.velnonor.thumbnailmaker.ThumbnailMaker;

import hilt.HiltComponentOwner;

/**
 * Injects the application once, before the framework's own onCreate runs.
 */
public abstract class GeneratedApplication extends Application implements HiltComponentOwner {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {

    });

    @Override // hilt.HiltComponentOwner
    public final Object generatedComponent() {
        return this.componentManager.g();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag keeps injection to a single pass even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;
            ThumbnailMakerInjector injector = (ThumbnailMakerInjector) generatedComponent();
            ThumbnailMaker thumbnailMaker = (ThumbnailMaker) this;
            injector.inject();
        }
        super.onCreate();
    }
}
