package agc;

import java.util.HashMap;

public final class AgcInstanceRegistry {
    /**
     * Raw, unsynchronized HashMap. Concurrent use needs outside locking.
     */
    public static final HashMap registry = new HashMap();

    /** Guards registry. */
    public static final Object lock = new Object();

    /** Key of the instance getInstance returns; null means "DEFAULT_INSTANCE". */
    public static String currentKey;

    public static interface KeyResolver {
        String resolveKey(ServiceProvider config);
    }
}
