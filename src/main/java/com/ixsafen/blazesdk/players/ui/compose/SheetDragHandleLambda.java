/*
 * Composable body emitting an empty Box sized 36 by 4 dp, registered as handleLambda in
 * ClosedCaptionsComposableSingletons under the same key it passes to traceEventStart.
 */
package com.ixsafen.blazesdk.players.ui.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetDragHandleLambda implements Function2 {
    public static final SheetDragHandleLambda instance = new SheetDragHandleLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        int $changed = ((Number) object2).intValue();
        // When the low two bits of $changed equal 2 and the composer is skipping, the group is
        // skipped and the Box is not emitted again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1197441296, $changed, -1, "com.ixsafen.blazesdk.players.ui.compose.ComposableSingletons$ClosedCaptionsBottomSheetScreenKt.lambda-2.<anonymous> (ClosedCaptionsBottomSheetScreen.kt:171)");
            }

            // The Box gets only a size modifier here, with no color or shape of its own;
            // Dp.constructor_impl wraps the floats 36 and 4 as dp widths and heights.
            BoxKt.Box(SizeKt.size_VpY3zN4(Modifier.Companion_2, Dp.constructor_impl((float) 36), Dp.constructor_impl((float) 4)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
