/*
 * Function1 adapter that casts its argument to a MotionEvent and returns whatever
 * ViewUtilsKt.noOpMotionAction returns for that event.
 */
package com.ixsafen.blazesdk.extentions;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class MotionEventHandlerAction implements Function1 {
    public MotionEventHandlerAction() {}

    @Override
    public final Object invoke(Object it) {
        android.view.MotionEvent event = (android.view.MotionEvent) it;
        return ViewUtilsKt.noOpMotionAction(event);
    }

    public MotionEventHandlerAction(int i) {}
}
