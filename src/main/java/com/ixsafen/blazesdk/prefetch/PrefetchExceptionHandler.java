/*
 * Coroutine context element that sends uncaught coroutine failures to the SDK-wide throwable
 * catcher held by BlazeSDK.
 */
package com.ixsafen.blazesdk.prefetch;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * CoroutineExceptionHandler that routes unhandled exceptions through BlazeSDK's
 * global throwable catcher.
 */
public final class PrefetchExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Coroutines find their handler under CoroutineExceptionHandler.Key, so that key must be
     * passed here for this element to be found.
     */
    public PrefetchExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // The context is dropped; only the throwable and a null second argument go on.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$livescore().invoke(th, null);
    }
}
