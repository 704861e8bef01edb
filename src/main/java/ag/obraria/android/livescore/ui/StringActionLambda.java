/*
 * One-argument function object that passes a String to ComposeExtensionsKt.removeCommas and
 * returns its result.
 */
package ag.obraria.android.livescore.ui;

import kotlin.jvm.functions.Function1;

public final class StringActionLambda implements Function1 {
    public StringActionLambda() {
    }

    @Override
    public final Object invoke(Object text) {
        return ComposeExtensionsKt.removeCommas((String) text);
    }

    public StringActionLambda(int i) {
    }
}
