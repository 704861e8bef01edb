package ag.srdxp.ui.navigation.bottomnavigation

import androidx.compose.ui.graphics.Color

/** Colours of one bottom menu item, selected and not. */
interface SRDxpBottomMenuItemColors {
    val bottomMenuItemBackgroundColorSelected: Color
    val bottomMenuItemBackgroundColorUnSelected: Color
    val bottomMenuItemIconTintColorSelected: Color
    val bottomMenuItemIconTintColorUnSelected: Color
    val bottomMenuItemTextColorSelected: Color
    val bottomMenuItemTextColorUnSelected: Color
}
