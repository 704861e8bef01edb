/*
 * Adapts PlayerPageFragment.portraitToolbarState to Function1: invoke casts its argument to
 * DxpToolbarState and returns the result; the int constructor ignores its value.
 */
package ag.srdxp.ui.player;

import ag.srdxp.presentation.page.DxpToolbarState;

import kotlin.jvm.functions.Function1;

public final class PlayerAltToolbarStateAdapter implements Function1 {
    public PlayerAltToolbarStateAdapter() {
    }

    @Override
    public final Object invoke(Object dxpToolbarState) {
        return PlayerPageFragment.portraitToolbarState((DxpToolbarState) dxpToolbarState);
    }

    public PlayerAltToolbarStateAdapter(int i) {
    }
}
