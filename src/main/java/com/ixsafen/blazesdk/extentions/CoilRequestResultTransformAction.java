/*
 * Function2 adapter that casts its arguments to a coil request and success result and returns
 * whatever ViewUtilsKt.noOpFinishAction returns for them.
 */
package com.ixsafen.blazesdk.extentions;

import coil.request.r;

import kotlin.jvm.functions.Function2;

public final class CoilRequestResultTransformAction implements Function2 {
    public CoilRequestResultTransformAction() {}

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A wrong-typed argument throws ClassCastException here, before the delegate runs.
        coil.request.i request = (coil.request.i) p1;
        r result = (r) p2;
        return ViewUtilsKt.noOpFinishAction(request, result);
    }

    public CoilRequestResultTransformAction(int i) {}
}
