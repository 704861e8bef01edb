/*
 * Function1 adapter that casts its argument to a coil request and returns whatever
 * ViewUtilsKt.noOpRequestAction returns for it.
 */
package com.ixsafen.blazesdk.extentions;

import kotlin.jvm.functions.Function1;

public final class CoilRequestTransformAction implements Function1 {
    public CoilRequestTransformAction() {}

    @Override
    public final Object invoke(Object it) {
        coil.request.i request = (coil.request.i) it;
        return ViewUtilsKt.noOpRequestAction(request);
    }

    public CoilRequestTransformAction(int i) {}
}
