/*
 * Thread factory that gives every thread it makes the same fixed name. Each task is wrapped in d,
 * which sets thread priority 0 before running it, and the thread itself comes from the platform
 * default factory.
 */
package com.google.android.gms.common.util.concurrent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@com.google.android.gms.common.annotation.a
public class b implements ThreadFactory {

    private final ThreadFactory zzb = Executors.defaultThreadFactory();

    private final String zza;

    @com.google.android.gms.common.annotation.a
    public b(@NonNull String str) {
        Preconditions.s(str, "Name must not be null");
        this.zza = str;
    }

    @Override
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread newThread = this.zzb.newThread(new d(runnable, 0));
        // Every thread from one instance shares this exact name; c adds a counter instead.
        newThread.setName(this.zza);
        return newThread;
    }
}
