/*
 * Adapts handleAction of PlayerPageFragment$onCreateView$1$1$1$1 to Function1: invoke casts its
 * argument to Action; the int constructor ignores its value.
 */
package ag.srdxp.ui.player;

import ag.srdxp.domain.common.Action;

import kotlin.jvm.functions.Function1;

public final class PlayerOnCreateActionAdapter implements Function1 {
    public PlayerOnCreateActionAdapter() {
    }

    @Override
    public final Object invoke(Object p0) {
        return PlayerPageFragment$onCreateView$1$1$1$1.handleAction((Action) p0);
    }

    public PlayerOnCreateActionAdapter(int i) {
    }
}
