/*
 * Wraps a Function0 so that its own result is discarded and Unit is returned instead, for callers
 * needing a Unit-returning action.
 */
package com.ixsafen.blazesdk.players.inline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionAdapter implements Function0 {
    public final Function0 action;

    public UnitActionAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
