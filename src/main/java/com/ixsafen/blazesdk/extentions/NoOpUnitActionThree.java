/*
 * Function0 that holds no state and returns Unit.INSTANCE; both constructors build identical
 * objects.
 */
package com.ixsafen.blazesdk.extentions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpUnitActionThree implements Function0 {
    public NoOpUnitActionThree() {}

    @Override
    public final Object invoke() { return Unit.INSTANCE; }

    public NoOpUnitActionThree(int i) {}
}
