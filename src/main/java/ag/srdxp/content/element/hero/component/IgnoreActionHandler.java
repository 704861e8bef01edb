/*
 * Wraps the ignoreAction function so it can be passed wherever an Action callback is expected.
 */
package ag.srdxp.content.element.hero.component;

import ag.srdxp.domain.common.Action;

import kotlin.jvm.functions.Function1;

public final class IgnoreActionHandler implements Function1 {
    public IgnoreActionHandler() {
    }

    @Override
    public final Object invoke(Object action) {
        // Casts the argument to Action; any other type throws ClassCastException.
        return DefaultHeroItemComponentKt.ignoreAction((Action) action);
    }

    public IgnoreActionHandler(int unused) {
    }
}
