/*
 * Holds the composition locals that pass app settings, toolbar and bottom menu compositions, and
 * font text styles down to composables. Reading settings, toolbar or bottom menu without a
 * provider higher in the tree throws IllegalStateException, so a theme wrapper must provide them
 * first. Font styles instead fall back to a default instance.
 */
package ag.srdxp.ui.appearance.theme

import ag.srdxp.content.appearance.theme.SRDxpDefaultFontsTextStyles
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuComposition
import ag.srdxp.ui.toolbar.SRDxpToolbarComposition
import ag.srdxp.ui.values.SRDxpAppSettings

import androidx.compose.runtime.compositionLocalOf

object SRDxpUiCompositionLocals {

    val LocalSRDxpValues = compositionLocalOf { currentAppSettings() }

    val LocalSRDxpToolbarCompositions = compositionLocalOf { currentToolbarCompositions() }

    val LocalSRDxpBottomMenuCompositions = compositionLocalOf { currentBottomMenuCompositions() }

    val LocalSRDxpFontsTextStyles = compositionLocalOf { currentFontsTextStyles() }





    /**
     * Throwing here makes a missing provider fail at the first read instead of yielding an empty
     * value.
     */
    private fun currentAppSettings(): SRDxpAppSettings  {
        throw IllegalStateException("No LocalSRDxpValues found")
    }

    private fun currentToolbarCompositions(): SRDxpToolbarComposition {
        throw IllegalStateException("No LocalSRDxpToolbarCompositions found")
    }

    private fun currentBottomMenuCompositions(): SRDxpBottomMenuComposition  {
        throw IllegalStateException("No SRDxpBottomMenuComposition found")
    }

    private fun currentFontsTextStyles(): SRDxpDefaultFontsTextStyles {
        return ag.srdxp.content.appearance.theme.SRDxpDefaultFontsTextStyles()
    }

}
