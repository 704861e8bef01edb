/*
 * Adapts a Looper to the Executor interface: execute passes each runnable to the post method of
 * one Handler, of type t, built from the given Looper.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.t;

import java.util.concurrent.Executor;

@com.google.android.gms.common.annotation.a
public class a implements Executor {

    private final Handler zza;

    @com.google.android.gms.common.annotation.a
    public a(@NonNull Looper looper) {
        this.zza = new t(looper);
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        // The boolean from post is dropped, so execute gives the caller no sign of whether the
        // task was queued.
        this.zza.post(runnable);
    }
}
