package com.ixsafen.blazesdk.extentions;

import coil.request.r;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Image request listener that forwards each callback to a separate function.
 */
public final class CoilRequestListener implements coil.request.i.b {

    /**
     * Each callback is invoked directly, so none may be null.
     */
    public final Function1 onStartCallback;
    public final Function1 onCancelCallback;
    public final Function1 onErrorCallback;
    public final Function2 onSuccessCallback;

    /**
     * Initializes the wrapper with individual callbacks for each listener method.
     *
     * @param onCancelCallback  Callback invoked by [b] with the request.
     * @param onStartCallback   Callback invoked by [a] with the request.
     * @param onErrorCallback   Callback invoked by [c] with the result.
     * @param onSuccessCallback Callback invoked by [d] with the request and the result.
     */
    public CoilRequestListener(
            Function1 onCancelCallback,
            Function1 onStartCallback,
            Function1 onErrorCallback,
            Function2 onSuccessCallback
    ) {
        // Constructor order is cancel, start, error, success, unlike the field order; callers must
        // pass arguments in this order.
        this.onCancelCallback = onCancelCallback;
        this.onStartCallback = onStartCallback;
        this.onErrorCallback = onErrorCallback;
        this.onSuccessCallback = onSuccessCallback;
    }

    /**
     * Invokes the start callback with the request.
     *
     * @param request The request.
     */
    @Override
    public final void a(coil.request.i request) {
        // Forwards only the request to onStartCallback.
        onStartCallback.invoke(request);
    }

    /**
     * Invokes the cancel callback with the request.
     *
     * @param request The request.
     */
    @Override
    public final void b(coil.request.i request) {
        // Forwards only the request to onCancelCallback.
        onCancelCallback.invoke(request);
    }

    /**
     * Invokes the error callback with the result.
     *
     * @param request The request.
     * @param result  The result of the request.
     */
    @Override
    public final void c(coil.request.i request, coil.request.f result) {
        // The request is dropped; onErrorCallback receives only the result.
        onErrorCallback.invoke(result);
    }

    /**
     * Invokes the success callback with the request and the result.
     *
     * @param request The request.
     * @param result  The result of the request.
     */
    @Override
    public final void d(coil.request.i request, r result) {
        // onSuccessCallback is the only callback given both the request and the result.
        onSuccessCallback.invoke(request, result);
    }
}
