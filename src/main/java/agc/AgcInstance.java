package agc;

import android.content.Context;
import android.util.Log;

public abstract class AgcInstance {
    /**
     * Returns the instance registered under the current key, or null if there is none.
     */
    public static AgcInstance getInstance() {
        // A null key falls back to "DEFAULT_INSTANCE".
        String instanceKey = AgcInstanceRegistry.currentKey;
        if (instanceKey == null) {
            instanceKey = "DEFAULT_INSTANCE";
        }
        synchronized (AgcInstanceRegistry.lock) {
            AgcInstance instance =
                    (AgcInstance) AgcInstanceRegistry.registry.get(instanceKey);
            // A missing instance only logs a warning. Callers receive null and must handle it.
            if (instance == null) {
                if ("DEFAULT_INSTANCE".equals(instanceKey)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : ".concat(instanceKey));
                }
            }
            return instance;
        }
    }

    /**
     * Get the context of the instance.
     */
    public abstract Context getContext();

    /**
     * Get the config of the instance.
     */
    public abstract ServiceProvider getConfig();
}
