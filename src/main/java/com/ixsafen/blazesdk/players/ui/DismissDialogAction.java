/*
 * Function0 that dismisses the captured PlayerDialog when invoked and returns Unit, letting dialog
 * dismissal be passed as a plain callback.
 */
package com.ixsafen.blazesdk.players.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final PlayerDialog dialog;

    public DismissDialogAction(PlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
