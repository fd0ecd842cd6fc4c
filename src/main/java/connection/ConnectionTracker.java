/*
 * Process-wide helper around Context.bindService and unbindService that remembers which
 * ServiceConnection objects it bound. Binding first refuses packages flagged as stopped. It then
 * records the connection in a concurrent map unless it is a zzt, binds, and drops the record again
 * if binding throws or returns false. Unbinding looks the connection up in that map, unbinds the
 * stored object, and removes the entry even when unbinding fails. The singleton is created lazily
 * under a lock.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker
{
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built tracker.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    /**
     * Each key and its value are the same connection object, and connections that are equal share
     * one entry.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public static ConnectionTracker getInstance() {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new ConnectionTracker();
            }
        ConnectionTracker tracker = instance;
        Preconditions.checkNotNull(tracker);
        return tracker;
    }

    @ResultIgnorabilityUnspecified
    public final boolean bindService(Context paramContext, Intent paramIntent, ServiceConnection paramServiceConnection, int paramInt)
    {
        // Uses the context's class name as the log label and passes no executor, so the
        // three-argument bindService overload is always taken.
        return bindServiceInternal(paramContext, paramContext.getClass().getName(), paramIntent, paramServiceConnection, paramInt, null);
    }

    /**
     * Unbinding an unknown or already unbound connection is a no-op: the listed exceptions are
     * swallowed. zzt connections are never put in the map, so they skip the lookup.
     */
    public final void unbindService(Context paramContext, ServiceConnection paramServiceConnection)
    {
        if ((paramServiceConnection instanceof zzt))
            try {
                paramContext.unbindService(paramServiceConnection);
                return;
            }
            catch (IllegalArgumentException|IllegalStateException|NoSuchElementException localIllegalArgumentException) {
                return;
            }
        if (!this.connections.containsKey(paramServiceConnection)) {
            try {
                paramContext.unbindService(paramServiceConnection);
                return;
            }
            catch (IllegalArgumentException|IllegalStateException|NoSuchElementException localIllegalArgumentException1) { }
        } else
            try {
                // The stored connection is the one unbound, and it may be a different but equal
                // object from the one passed in.
                ServiceConnection serviceConnection = connections.get(paramServiceConnection);
                try {
                    paramContext.unbindService(serviceConnection);
                    return;
                }
                catch (IllegalArgumentException | IllegalStateException | NoSuchElementException localIllegalArgumentException2) { }
            } finally {
                // Runs whether unbinding returned, threw a swallowed exception or threw anything
                // else, so the entry never outlives the call.
                this.connections.remove(paramServiceConnection);
            }
    }

    public final boolean bindServiceInternal(Context paramContext, String paramString, Intent paramIntent, ServiceConnection paramServiceConnection, int paramInt, Executor paramExecutor)
    {
        ComponentName localComponentName = paramIntent.getComponent();
        if (localComponentName != null) {
            String packageName = localComponentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((0x200000 & Wrappers.packageManager(paramContext).getApplicationInfo(packageName, 0).flags) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException localNameNotFoundException) { }
        }
        boolean bound;
        if (!(paramServiceConnection instanceof zzt)) {
            // putIfAbsent keeps an existing equal entry. The warning fires only when that entry is
            // a different object, so binding the same object twice logs nothing.
            ServiceConnection previous = connections.putIfAbsent(paramServiceConnection, paramServiceConnection);
            if (previous != null && paramServiceConnection != previous) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", paramServiceConnection, paramString,
                        paramIntent.getAction()));
            }
            try {
                // The executor overload exists from API 29 onward; without an executor, the older
                // overload is used on every version.
                if ((29 <= Build.VERSION.SDK_INT) && (paramExecutor != null)) {
                    bound = paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection);
                } else {
                    bound = paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
                }
            } catch (Throwable e) {
                // remove(key, value) drops only this connection's own mapping, leaving an equal
                // connection recorded earlier in place, and the exception is then rethrown.
                connections.remove(paramServiceConnection, paramServiceConnection);
                throw e;
            }
            // A false result means no binding exists, so the record is removed and false is
            // returned.
            if (!bound) {
                connections.remove(paramServiceConnection, paramServiceConnection);
                return false;
            }
        } else if ((29 <= Build.VERSION.SDK_INT) && (paramExecutor != null)) {
            bound = paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection);
        } else {
            bound = paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
        }
        return bound;
    }
}
