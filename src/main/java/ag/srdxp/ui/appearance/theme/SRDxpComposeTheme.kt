/*
 * Get is the single entry point. It first sets the status bar colour when one is given, then puts
 * the four constructor values into composition locals around a default MaterialTheme. Nested
 * screens read those values through .current instead of receiving them as parameters.
 */
package ag.srdxp.ui.appearance.theme

import ag.srdxp.content.appearance.colors.SRDxpThemeColors
import ag.srdxp.content.appearance.colors.defaultimpl.SRDxpDefaultLightModeThemeColors
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuComposition
import ag.srdxp.ui.navigation.bottomnavigation.defaultimpl.DefaultBottomMenuComposition
import ag.srdxp.ui.toolbar.SRDxpToolbarComposition
import ag.srdxp.ui.toolbar.defaultimpl.DefaultToolbarComposition
import ag.srdxp.ui.values.SRDxpAppSettings
import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

/**
 * The theme of the white-label screens: provides the theme colours, the toolbar and bottom menu
 * compositions and the app settings to everything drawn in Get. A given colour is set as the
 * status bar colour of the hosting activity.
 */
open class SRDxpComposeTheme(
    private val themeColors: SRDxpThemeColors = SRDxpDefaultLightModeThemeColors(),
    private val toolbarComposition: SRDxpToolbarComposition = DefaultToolbarComposition(),
    private val bottomMenuComposition: SRDxpBottomMenuComposition = DefaultBottomMenuComposition(),
    private val appSettings: SRDxpAppSettings = SRDxpAppSettings(),
) {
    @Composable
    fun Get(statusBarColor: Color? = null, content: @Composable () -> Unit) {
        // LocalContext is not always an Activity (for example a wrapping context); then the cast
        // yields null and the status bar is left alone.
        val activity = LocalContext.current as? Activity
        if (statusBarColor != null && activity != null) {
            // SideEffect runs after each successful composition, so the window is changed outside
            // composition and the colour is set again on every recomposition of Get.
            SideEffect { activity.window.statusBarColor = statusBarColor.toArgb() }
        }
        CompositionLocalProvider(
            SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors provides themeColors,
            SRDxpUiCompositionLocals.LocalSRDxpToolbarCompositions provides toolbarComposition,
            SRDxpUiCompositionLocals.LocalSRDxpBottomMenuCompositions provides bottomMenuComposition,
            SRDxpUiCompositionLocals.LocalSRDxpValues provides appSettings,
        ) {
            // MaterialTheme is given no colour scheme or typography, so Material components inside
            // use its defaults, not themeColors.
            MaterialTheme(content = content)
        }
    }
}
