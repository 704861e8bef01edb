/*
 * Composable body drawing the Material default Close icon with content description "Close" and the
 * ClosedCaptionsColors.closeIconTint color; ClosedCaptionsComposableSingletons wraps it under the
 * same key it passes to traceEventStart.
 */
package com.ixsafen.blazesdk.players.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        int $changed = ((Number) object2).intValue();
        // When the low two bits of $changed equal 2 and the composer reports skipping, the earlier
        // output is reused by jumping to the group end, so the icon is not emitted again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is in progress, and each traceEventStart here is
            // paired with the traceEventEnd after the icon.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1455378570, $changed, -1, "com.ixsafen.blazesdk.players.ui.compose.ComposableSingletons$ClosedCaptionsBottomSheetScreenKt.lambda-3.<anonymous> (ClosedCaptionsBottomSheetScreen.kt:203)");
            }

            // The tint comes from ClosedCaptionsColors.closeIconTint, so changing that value
            // recolors this icon wherever closeIconLambda is used.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "Close", null, ClosedCaptionsColors.closeIconTint, $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
