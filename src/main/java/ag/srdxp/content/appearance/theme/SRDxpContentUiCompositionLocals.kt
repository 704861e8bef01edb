package ag.srdxp.content.appearance.theme

import ag.srdxp.content.appearance.colors.SRDxpThemeColors
import ag.srdxp.content.element.common.components.webview.SRDxpWebViewComposition
import ag.srdxp.content.element.common.components.webview.defaultimpl.DefaultWebViewComposition
import ag.srdxp.core.data.SRDxpCredentials
import androidx.compose.runtime.compositionLocalOf

/**
 * A set of composition locals provided to the content module
 */
object SRDxpContentUiCompositionLocals {
    /**
     * Current theme color palette, throws if none is provided
     */
    val LocalSRDxpThemeColors = compositionLocalOf<SRDxpThemeColors> { error("No LocalSRDxpColors found") }

    /**
     * Endpoint credentials, null when none are provided
     */
    val LocalSRDxpEndpointCredentials = compositionLocalOf<SRDxpCredentials?> { null }

    /**
     * Text styles of the default fonts
     */
    val LocalSRDxpFontsTextStyles = compositionLocalOf<SRDxpDefaultFontsTextStyles> { SRDxpDefaultFontsTextStyles() }

    /**
     * webviewElement to be rendered in the UI
     */
    val LocalSRDxpWebViewComposition = compositionLocalOf<SRDxpWebViewComposition> { DefaultWebViewComposition() }
}
