package ag.srdxp.ui.navigation.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

interface SRDxpBottomMenuIcons {
    /**
     * Returns the icon of a menu item from its position and the icon identifier the CMS gives.
     */
    @Composable
    fun mapIconIdentifierToImageVector(position: Int, identifier: String, selected: Boolean): ImageVector
}
