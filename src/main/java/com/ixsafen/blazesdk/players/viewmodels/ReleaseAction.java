/*
 * Kotlin callback that calls release on its captured PlayerViewModel, then returns Unit; the view
 * model is fixed at construction.
 */
package com.ixsafen.blazesdk.players.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReleaseAction implements Function0 {

    public final PlayerViewModel viewModel;

    public ReleaseAction(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.release();
        return Unit.INSTANCE;
    }
}
