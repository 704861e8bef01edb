/*
 * Function2 that unboxes both arguments as floats, discards them and returns Unit; a null or
 * non-Float argument throws first.
 */
package com.ixsafen.blazesdk.extentions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatPairNoOpActionTwo implements Function2 {
    public FloatPairNoOpActionTwo() {}

    @Override
    public final Object invoke(Object f1, Object f2) {
        float fv1 = (float) f1;
        float fv2 = (float) f2;
        return Unit.INSTANCE;
    }

    public FloatPairNoOpActionTwo(int i) {}
}
