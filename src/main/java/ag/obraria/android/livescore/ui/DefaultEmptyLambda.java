/*
 * Zero-argument function object that returns ComposeExtensionsKt.noBackDispatcherProvided() on
 * each invoke; the int constructor ignores its argument.
 */
package ag.obraria.android.livescore.ui;

import kotlin.jvm.functions.Function0;

public final class DefaultEmptyLambda implements Function0 {
    public DefaultEmptyLambda() {
    }

    @Override
    public final Object invoke() {
        return ComposeExtensionsKt.noBackDispatcherProvided();
    }

    public DefaultEmptyLambda(int i) {
    }
}
