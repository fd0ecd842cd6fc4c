package agc;

import java.util.HashMap;

public final class AgcInstanceRegistry {
    /**
     * Raw, unsynchronized HashMap. Concurrent use needs outside locking.
     */
    public static final HashMap registry = new HashMap();

    public static interface KeyResolver {
        String resolveKey(f9.e_2 config);
    }
}
