/*
 * Reports whether the app is an instant app through PackageManager.isInstantApp. It keeps one
 * static answer paired with the application context it was computed for. The method is
 * synchronized, so the two fields are read and written together.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@com.google.android.gms.common.annotation.a
public class a {

    @Nullable
    private static Boolean zzb;

    private static Context zza;

    // The result is cached for the last application context seen.
    @com.google.android.gms.common.annotation.a
    public static synchronized boolean a(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = zza;
        Boolean cachedResult = zzb;
        // The contexts are compared by identity, so any different application context forces a
        // fresh lookup and replaces the cache.
        if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
            return cachedResult.booleanValue();
        }
        // Clearing zzb first means that if the lookup throws, the old context is not left paired
        // with a stale answer, and the next call retries.
        zzb = null;
        Boolean instantApp = applicationContext.getPackageManager().isInstantApp();
        zzb = instantApp;
        zza = applicationContext;
        return instantApp.booleanValue();
    }
}
