/*
 * Function1 adapter that casts its argument to a coil error result and returns whatever
 * ViewUtilsKt.noOpErrorAction returns for it.
 */
package com.ixsafen.blazesdk.extentions;

import kotlin.jvm.functions.Function1;

public final class CoilResultTransformAction implements Function1 {
    public CoilResultTransformAction() {}

    @Override
    public final Object invoke(Object it) {
        coil.request.f result = (coil.request.f) it;
        return ViewUtilsKt.noOpErrorAction(result);
    }

    public CoilResultTransformAction(int i) {}
}
