/*
 * A no-argument Kotlin function object whose invoke returns AppTheme.defaultColorsLambda().
 */
package ag.obraria.android.livescore.ui.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeDefaultProvider implements Function0 {
    public ThemeDefaultProvider() {}

    @Override
    public final Object invoke() {
        return AppTheme.defaultColorsLambda();
    }

    public ThemeDefaultProvider(int i) {}
}
