package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A custom [CoroutineExceptionHandler] that forwards exceptions to the SDK's global throwable catcher
 * of the given [BlazeSDK] instance.
 */
public final class BlazeSdkCoroutineExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Fixed at construction, so exceptions reach this instance's catcher rather than whatever
     * BlazeSDK.INSTANCE holds later.
     */
    public final BlazeSDK sdk;

    /**
     * @param key The context element key.
     * @param sdk The [BlazeSDK] instance whose global catcher receives the exceptions.
     */
    public BlazeSdkCoroutineExceptionHandler(CoroutineExceptionHandler.Key key, BlazeSDK sdk) {
        // The key decides how this element is found in a coroutine context.
        super(key);
        this.sdk = sdk;
    }

    /**
     * Delegates the exception to the SDK's global throwable catcher.
     *
     * @param context The coroutine context.
     * @param throwable The exception that occurred.
     */
    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        // The coroutine context is ignored and null is passed as the catcher's second argument.
        this.sdk.getGlobalThrowableCatcher$livescore().invoke(throwable, null);
    }
}
