package ag.srdxp.ui

import ag.srdxp.presentation.tracking.DxpTrackingService
import ag.srdxp.ui.activities.SRDxpFrontend
import ag.srdxp.ui.appearance.colors.SRDxpUiColors
import ag.srdxp.ui.appearance.theme.SRDxpComposeTheme
import ag.srdxp.ui.screens.DefaultSRDxpScreenCompositions
import ag.srdxp.ui.screens.SRDxpScreenCompositions
import ag.srdxp.ui.values.SRDxpAppSettings
import ag.srdxp.ui.values.SRDxpAppStrings
import ag.srdxp.ui.values.impl.WelcomeScreenConfig

/**
 * Everything the white-label screens take from the host app: the fragment factory, the theme and
 * screen compositions, settings, texts, colours, the welcome rule and an optional tracker.
 */
open class SRDxpUIComponents(
    val frontend: SRDxpFrontend,
    val strings: SRDxpAppStrings,
    val welcomeScreenConfig: WelcomeScreenConfig,
    val composeTheme: SRDxpComposeTheme,
    val settings: SRDxpAppSettings = SRDxpAppSettings(),
    val screenCompositions: SRDxpScreenCompositions = DefaultSRDxpScreenCompositions(),
    val defaultColors: SRDxpUiColors = SRDxpUiColors(),
    val dxpTrackingService: DxpTrackingService? = null,
)
