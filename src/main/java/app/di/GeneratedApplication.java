/*
 * Application base that owns the app-wide component. The component manager builds an AppComponent
 * from this application on demand. onCreate fetches it once and calls init() on it before the
 * platform's own startup runs.
 */
package app.di;

import android.app.Application;

import com.velnonor.thumbnailmaker.ThumbnailMaker;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards onCreate so the component lookup and init() run at most once for this instance.
     */
    public boolean injected = false;
    /**
     * Hilt's manager calls this supplier on the first generatedComponent() request and keeps the
     * AppComponent it returns for later calls.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(GeneratedApplication.this));
        }
    });

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ThumbnailMakerInjector injector = (ThumbnailMakerInjector) generatedComponent();
            ThumbnailMaker thumbnailMaker = (ThumbnailMaker) this;
            injector.init();
        }
        // Called after injection, so init() has already run by the time the base onCreate
        // executes.
        super.onCreate();
    }
}
