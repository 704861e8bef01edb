/*
 * Wraps the ignoreActionWithoutLabel function as a Kotlin one-argument function for Action
 * callbacks.
 */
package ag.srdxp.content.element.hero.component;

import ag.srdxp.domain.common.Action;

import kotlin.jvm.functions.Function1;

public final class IgnoreActionWithoutLabelHandler implements Function1 {
    public IgnoreActionWithoutLabelHandler() {
    }

    @Override
    public final Object invoke(Object action) {
        // The cast to Action fails with ClassCastException for any non-Action argument.
        return DefaultHeroItemComponentKt.ignoreActionWithoutLabel((Action) action);
    }

    public IgnoreActionWithoutLabelHandler(int unused) {
    }
}
