/*
 * Function1 that casts its argument to List and returns the result of
 * BannerViewKt.restoreBannerState for it. The int constructor ignores its value.
 */
package ag.obraria.android.livescore.ui.common;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListLambda implements Function1 {
    public ListLambda() {
    }

    @Override
    public final Object invoke(Object list) {
        return BannerViewKt.restoreBannerState((List) list);
    }

    public ListLambda(int i) {
    }
}
