/*
 * Boxes the raw color value from appTheme.getColors(composer, i) into a Color object, for callers
 * that need an object.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import ag.obraria.android.livescore.ui.theme.AppTheme;

public final class ThemeColors {
    public static Color getColor(AppTheme appTheme, Composer composer, int i) {
        return Color.box_impl(appTheme.getColors(composer, i).getColorValue());
    }
}
