/*
 * Builds the three closed-captions composable lambdas once, at class initialization, so every use
 * shares the same ComposableLambda objects; false marks each as untracked.
 */
package com.ixsafen.blazesdk.players.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ClosedCaptionsComposableSingletons {
    public static final ClosedCaptionsComposableSingletons instance = new ClosedCaptionsComposableSingletons();
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(1623822411, false, ClosedCaptionsSheetLambda.instance);
    /**
     * The keys of the handle and close-icon lambdas match those their bodies pass to
     * traceEventStart; keep them in step when editing either side.
     */
    public static final ComposableLambda handleLambda = ComposableLambdaKt.composableLambdaInstance(1197441296, false, SheetDragHandleLambda.instance);
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1455378570, false, CloseIconLambda.instance);
}
