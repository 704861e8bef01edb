package com.google.android.gms.common.util.concurrent;

public final class d implements Runnable {

    private final Runnable zza;

    /**
     * The int argument is ignored.
     */
    public d(Runnable runnable, int i) {
        this.zza = runnable;
    }

    // Runs the wrapped task at the default thread priority.
    @Override
    public final void run() {
        // 0 is the default priority, so a priority inherited from the creating thread does not
        // carry over.
        android.os.Process.setThreadPriority(0);
        this.zza.run();
    }
}
