package impl;

import android.content.Context;

import app.registry.ProviderRegistry;

/**
 * Stand-in for the AGConnect SDK's configuration implementation (the SDK is not on Maven
 * Central): one per id, holding the context and id it was made for.
 */
public final class ServiceImpl extends ProviderRegistry {
    public final Context context;
    public final String id;

    public ServiceImpl(Context context, String id) {
        this.context = context;
        this.id = id;
    }
}
