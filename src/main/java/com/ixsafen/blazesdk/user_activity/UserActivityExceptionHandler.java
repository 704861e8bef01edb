/*
 * A coroutine context element that receives exceptions that coroutines in its scope do not catch.
 */
package com.ixsafen.blazesdk.user_activity;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

// Forwards uncaught coroutine exceptions to the SDK's global throwable catcher.
public final class UserActivityExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Pass CoroutineExceptionHandler.Key here, or the coroutine machinery won't find the element.
     */
    public UserActivityExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The failing coroutine's context is unused, and null is sent as the catcher's second
        // argument.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$livescore().invoke(exception, null);
    }
}
