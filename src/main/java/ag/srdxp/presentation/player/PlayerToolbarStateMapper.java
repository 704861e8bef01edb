/*
 * Wraps PlayerPageViewModel.keepTitleState as a Kotlin Function1 over DxpToolbarState values.
 */
package ag.srdxp.presentation.player;

import ag.srdxp.presentation.page.DxpToolbarState;

import kotlin.jvm.functions.Function1;

public final class PlayerToolbarStateMapper implements Function1 {
    public PlayerToolbarStateMapper() {}

    @Override
    public final Object invoke(Object state) {
        // Any argument that is not a DxpToolbarState throws ClassCastException at this cast,
        // before keepTitleState runs.
        return PlayerPageViewModel.keepTitleState((DxpToolbarState) state);
    }

    public PlayerToolbarStateMapper(int unused) {}
}
