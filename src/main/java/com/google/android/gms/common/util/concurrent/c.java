/*
 * Thread factory that names each new thread with the given prefix plus a per-instance counter in
 * brackets. Tasks are wrapped in d so they start at priority 0, and threads come from the platform
 * default factory.
 */
package com.google.android.gms.common.util.concurrent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@com.google.android.gms.common.annotation.a
public class c implements ThreadFactory {

    private final AtomicInteger zzb = new AtomicInteger();

    private final ThreadFactory zzc = Executors.defaultThreadFactory();

    private final String zza;

    @com.google.android.gms.common.annotation.a
    public c(@NonNull String str) {
        Preconditions.s(str, "Name must not be null");
        this.zza = str;
    }

    @Override
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread newThread = this.zzc.newThread(new d(runnable, 0));
        // getAndIncrement is atomic, so concurrent newThread calls get distinct numbers starting
        // at 0. For example, prefix "io" yields "io[0]", then "io[1]"; after Integer.MAX_VALUE the
        // counter wraps to negative values.
        int andIncrement = this.zzb.getAndIncrement();
        StringBuilder sb = new StringBuilder(this.zza);
        sb.append('[');
        sb.append(andIncrement);
        sb.append(']');
        newThread.setName(sb.toString());
        return newThread;
    }
}
