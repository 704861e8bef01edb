/*
 * Zero-argument function object returning ComposeExtensionsKt.emptyUnitAction() on every invoke;
 * both constructors build identical instances.
 */
package ag.obraria.android.livescore.ui;

import kotlin.jvm.functions.Function0;

public final class DefaultUnitLambda implements Function0 {
    public DefaultUnitLambda() {
    }

    @Override
    public final Object invoke() {
        return ComposeExtensionsKt.emptyUnitAction();
    }

    public DefaultUnitLambda(int i) {
    }
}
