/*
 * Holds a lazily filled static cache of the current process name, read only through a.
 */
package com.google.android.gms.common.util;

import android.app.Application;

import androidx.annotation.Nullable;

@com.google.android.gms.common.annotation.a
public class x {

    @javax.annotation.h
    private static String zza = null;

    private static int zzb = 0;

    private x() {
    }

    // Returns the current process name, looked up once and cached.
    @com.google.android.gms.common.annotation.a
    @Nullable
    public static String a() {
        // A null result leaves zza null, so getProcessName runs again on the next call.
        if (zza == null) {
            zza = Application.getProcessName();
        }
        return zza;
    }
}
