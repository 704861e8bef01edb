/*
 * Coroutine context element that serves as an exception handler. Coroutines whose context holds it
 * pass every uncaught throwable to the catcher held by BlazeSDK, with null as the second argument.
 * The context argument is not used.
 */
package com.ixsafen.blazesdk.analytics;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AnalyticsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key type has a single value, the exception handler key, so coroutines look this element
     * up as their handler.
     */
    public AnalyticsExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    // Forwards uncaught coroutine failures to the SDK-wide throwable catcher.
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable throwable) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$livescore().invoke(throwable, null);
    }
}
