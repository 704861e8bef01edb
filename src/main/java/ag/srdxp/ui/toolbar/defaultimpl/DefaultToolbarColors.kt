package ag.srdxp.ui.toolbar.defaultimpl

import ag.srdxp.ui.toolbar.SRDxpToolbarColors
import androidx.compose.ui.graphics.Color

/** White toolbar with dark icons and text. */
class DefaultLightToolbarColors(
    override val toolbarBackgroundColor: Color = Color.White,
    override val toolbarIconTint: Color = Color.Black,
    override val toolbarTextColor: Color = Color.Black,
) : SRDxpToolbarColors {
    override val isDarkMode = false
}

/** Black toolbar with white icons and text. */
class DefaultDarkToolbarColors(
    override val toolbarBackgroundColor: Color = Color.Black,
    override val toolbarIconTint: Color = Color.White,
    override val toolbarTextColor: Color = Color.White,
) : SRDxpToolbarColors {
    override val isDarkMode = true
}
