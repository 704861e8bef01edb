/*
 * Casts its arguments to SaverScope and BannerState and returns the result of
 * BannerViewKt.saveBannerState. Other types throw ClassCastException.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class AdConfigSaver implements Function2 {
    public AdConfigSaver() {
    }

    @Override
    public final Object invoke(Object saverScope, Object bannerState) {
        return BannerViewKt.saveBannerState((SaverScope) saverScope, (BannerState) bannerState);
    }

    /**
     * The int is ignored, so both constructors build the same stateless object.
     */
    public AdConfigSaver(int i) {
    }
}
