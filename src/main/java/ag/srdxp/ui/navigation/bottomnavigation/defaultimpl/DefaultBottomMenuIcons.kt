package ag.srdxp.ui.navigation.bottomnavigation.defaultimpl

import ag.srdxp.ui.R
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuIcons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Default implementation for bottom menu icons. It maps all icons to R.drawable.ic_list resource
 */
class DefaultBottomMenuIcons : SRDxpBottomMenuIcons {
    /**
     * iconRes, identifier and selected are all ignored, so selected and unselected items share one
     * icon.
     */
    @Composable
    override fun mapIconIdentifierToImageVector(
        iconRes: Int,
        identifier: String,
        selected: Boolean,
    ) = ImageVector.vectorResource(R.drawable.ic_list)
}
