/*
 * Function0 whose every invoke returns the result of BannerViewKt.createBannerState. The int
 * constructor ignores its value.
 */
package ag.obraria.android.livescore.ui.common;

import kotlin.jvm.functions.Function0;

public final class DefaultLambda implements Function0 {
    public DefaultLambda() {
    }

    @Override
    public final Object invoke() {
        return BannerViewKt.createBannerState();
    }

    public DefaultLambda(int i) {
    }
}
