package checks;

import dagger.internal.Preconditions;

/**
 * The application graph's null check on what a binding provides (Dagger's Preconditions).
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
