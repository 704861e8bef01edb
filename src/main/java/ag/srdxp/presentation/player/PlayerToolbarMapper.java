/*
 * Wraps PlayerPageViewModel.enableToolbar as a Kotlin Function1 over DxpToolbarState values.
 */
package ag.srdxp.presentation.player;

import ag.srdxp.presentation.page.DxpToolbarState;

import kotlin.jvm.functions.Function1;

public final class PlayerToolbarMapper implements Function1 {
    public PlayerToolbarMapper() {}

    @Override
    public final Object invoke(Object state) {
        // Any argument that is not a DxpToolbarState throws ClassCastException at this cast.
        return PlayerPageViewModel.enableToolbar((DxpToolbarState) state);
    }

    public PlayerToolbarMapper(int unused) {}
}
