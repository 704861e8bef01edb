/*
 * Kotlin callback that calls reset on its captured PlayerViewModel, then returns Unit; the view
 * model is fixed at construction.
 */
package com.ixsafen.blazesdk.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {

    public final PlayerViewModel viewModel;

    public ResetAction(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.reset();
        return Unit.INSTANCE;
    }
}
