/*
 * Keeps one shared b for the process. The static a delegates to the singleton's synchronized b,
 * which builds the wrapper on the first call and returns that same one afterwards.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

@com.google.android.gms.common.annotation.a
public class c {

    private static final c zza = new c();

    @Nullable
    private b zzb = null;

    @NonNull
    @com.google.android.gms.common.annotation.a
    public static b a(@NonNull Context context) {
        return zza.b(context);
    }

    @NonNull
    @VisibleForTesting
    public final synchronized b b(@NonNull Context context) {
        if (this.zzb == null) {
            // The application context is preferred when available, so the long-lived wrapper does
            // not keep a shorter-lived context. Contexts passed on later calls are ignored.
            this.zzb = new b(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return this.zzb;
    }
}
