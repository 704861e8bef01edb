package com.ixsafen.blazesdk.analytics;

import java.util.concurrent.atomic.AtomicInteger;

// Shared counter for sequential ids, starting at 1.
public abstract class IdSequence {
    /**
     * Atomic, so concurrent callers in one process never get the same id.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
