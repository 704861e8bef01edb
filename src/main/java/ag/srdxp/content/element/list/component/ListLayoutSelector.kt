/*
 * Renders an icon button that cycles the list layout through a fixed order of four types. It finds
 * the current type's position by name, and a tap hands the following entry to onLayoutChosen. If
 * the name matches no entry, nothing is drawn.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.domain.content.list.ListType
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ListLayoutSelector(
    modifier: Modifier = Modifier,
    iconPainter: Painter,
    currentType: ListType,
    iconSize: Dp = 25.dp,
    onLayoutChosen: (ListType) -> Unit,
) {
    val list = arrayOf(
        ListType.Slider("slider"),
        ListType.VerticalGrid("grid"),
        ListType.VerticalList("list"),
        ListType.HorizontalList("horizontal")
    )

    // Only the name is compared, so a current type named "grid" gives index 1 and the next choice
    // is the "list" entry.
    val index = list.indexOfFirst {
        it.name == currentType.name
    }

    if (index >= 0) {
        // Cycles to the next layout type, wrapping around at the end
        val nextIndex = (index + 1) % list.size

        // For example, with "horizontal" the index is 3, nextIndex is (3 + 1) % 4 = 0, and the
        // slider is chosen.
        val click = {
            onLayoutChosen(list[nextIndex])
        }

        IconButton(
            onClick = click,
            modifier = modifier.clickable {
                click.invoke()
            }
        ) {
            Icon(
                painter = iconPainter,
                contentDescription = "back",
                modifier = Modifier.size(iconSize)
            )
        }
    }
}
