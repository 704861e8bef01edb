/*
 * Holds two mutable state flows for the latest menu selection and the latest action; the getters
 * hand out the flows themselves, so any holder can read or emit.
 */
package ag.srdxp.domain.common;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the latest selected menu entry and the latest performed action as state flows.
 */
public final class ActionFlows {
    /**
     * Starts as null, so collectors see null until a selection is set.
     */
    @NotNull
    private final MutableStateFlow<MenuSelection> menuSlugSelected = StateFlowKt.MutableStateFlow(null);

    @NotNull
    private final MutableStateFlow<Action> actionPerformed = StateFlowKt.MutableStateFlow(null);

    @NotNull
    public final MutableStateFlow<MenuSelection> getMenuSlugSelected() {
        return this.menuSlugSelected;
    }

    @NotNull
    public final MutableStateFlow<Action> getActionPerformed() {
        return actionPerformed;
    }
}
