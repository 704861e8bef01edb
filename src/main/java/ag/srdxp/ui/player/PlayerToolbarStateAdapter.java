/*
 * Adapts PlayerPageFragment.landscapeToolbarState to Function1: invoke casts its argument to
 * DxpToolbarState and returns the result; the int constructor ignores its value.
 */
package ag.srdxp.ui.player;

import ag.srdxp.presentation.page.DxpToolbarState;

import kotlin.jvm.functions.Function1;

public final class PlayerToolbarStateAdapter implements Function1 {
    public PlayerToolbarStateAdapter() {
    }

    @Override
    public final Object invoke(Object dxpToolbarState) {
        return PlayerPageFragment.landscapeToolbarState((DxpToolbarState) dxpToolbarState);
    }

    public PlayerToolbarStateAdapter(int i) {
    }
}
