package androidx.activity;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application graph's shorthand for a scoped binding: one SwitchingProvider id, built once.
 */
public final class f_2 {
    private f_2() {
    }

    public static <T> Provider<T> e(AppComponent component, int id) {
        return DoubleCheck.provider(new AppComponent.SwitchingProvider<T>(component, id));
    }
}
