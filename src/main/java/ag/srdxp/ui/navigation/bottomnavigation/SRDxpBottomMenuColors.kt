package ag.srdxp.ui.navigation.bottomnavigation

import androidx.compose.ui.graphics.Color

/** Colours of the bottom menu bar and its items. */
interface SRDxpBottomMenuColors : SRDxpBottomMenuItemColors {
    val bottomMenuBackgroundColor: Color
}
