/*
 * Keeps one provider per id in a shared static map and creates an impl.ServiceImpl the first time
 * an id is requested. Lookup and insert both run under one lock, so two callers with the same id
 * get the same instance.
 */
package app.registry;

import android.content.Context;

import agc.ServiceProvider;

import java.util.HashMap;

@Deprecated
public abstract class ProviderRegistry implements ServiceProvider {

    public static final HashMap instances = new HashMap<>();
    public static final Object lock = new Object();

    public static ProviderRegistry getOrCreate(Context context, String id) {
        synchronized (lock) {
            ProviderRegistry provider = (ProviderRegistry) instances.get(id);
            if (provider == null) {
                provider = new impl.ServiceImpl(context, id);
                instances.put(id, provider);
            }
            return provider;
        }
    }
}
