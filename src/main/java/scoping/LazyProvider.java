package scoping;

import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * The application graph's shorthand for an unscoped but memoised binding (Dagger's SingleCheck).
 */
public final class LazyProvider {
    private LazyProvider() {
    }

    public static <T> Provider<T> of(Provider<T> provider) {
        return SingleCheck.provider(provider);
    }
}
