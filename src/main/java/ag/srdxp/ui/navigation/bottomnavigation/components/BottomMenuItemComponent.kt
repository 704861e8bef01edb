/*
 * Draws one bottom-menu entry as a full-height column holding an icon, a 2 dp gap and a one-line
 * label, centered both ways. The background, icon tint and label color each pick the selected or
 * unselected color from the passed color set according to isSelected. A tap only hands the
 * optional selected value to onItemClicked. The item never changes its own selection, so the
 * caller must recompose it with a new isSelected to move the highlight.
 */
package ag.srdxp.ui.navigation.bottomnavigation.components

import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuItemColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun DefaultBottomMenuItemComponent(
    modifier: Modifier = Modifier,
    name: String,
    imageVector: ImageVector,
    isSelected: Boolean,
    selected: MenuItemSelected? = null,
    onItemClicked: (selected: MenuItemSelected?) -> Unit,
    colors: SRDxpBottomMenuItemColors
) {
    // The click sends selected unchanged, so with the default null the callback receives null.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .selectable(isSelected) { onItemClicked(selected) }
            .background(
                if (isSelected) colors.bottomMenuItemBackgroundColorSelected
                else colors.bottomMenuItemBackgroundColorUnSelected,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The name doubles as the content description, so accessibility services get a label for
        // the icon.
        Icon(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            imageVector = imageVector,
            contentDescription = name,
            tint = if (isSelected) colors.bottomMenuItemIconTintColorSelected
            else colors.bottomMenuItemIconTintColorUnSelected
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Filling the width lets TextAlign.Center center the label across the whole item, and
        // maxLines = 1 keeps long names from growing the item's height.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = name,
            textAlign = TextAlign.Center,
            maxLines = 1,
            color = if (isSelected) colors.bottomMenuItemTextColorSelected
            else colors.bottomMenuItemTextColorUnSelected
        )
    }
}
