package ag.srdxp.ui.navigation.bottomnavigation.defaultimpl

import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuColors
import androidx.compose.ui.graphics.Color

/** White bar; the selected item is drawn dark blue, the others grey. */
class DefaultBottomMenuColors(
    override val bottomMenuBackgroundColor: Color = Color.White,
    override val bottomMenuItemBackgroundColorSelected: Color = Color.White,
    override val bottomMenuItemBackgroundColorUnSelected: Color = Color.White,
    override val bottomMenuItemIconTintColorSelected: Color = Color(0xFF1A2B88),
    override val bottomMenuItemIconTintColorUnSelected: Color = Color(0xFF8A8A8A),
    override val bottomMenuItemTextColorSelected: Color = Color(0xFF1A2B88),
    override val bottomMenuItemTextColorUnSelected: Color = Color(0xFF8A8A8A),
) : SRDxpBottomMenuColors
