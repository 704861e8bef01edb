/*
 * Coroutine exception handler registered under the supplied context key that hands every uncaught
 * throwable to the global throwable catcher of the BlazeSDK.INSTANCE singleton, ignoring the
 * context and passing null as the second argument.
 */
package com.ixsafen.blazesdk.extentions;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkCoroutineExceptionHandlerOne extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public SdkCoroutineExceptionHandlerOne(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$livescore().invoke(throwable, null);
    }
}
