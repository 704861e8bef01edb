/*
 * Lays out a list header row in which the title takes the remaining width. When showLayoutSelector
 * is true, a layout selector follows the title, shows currentListType and reports the picked
 * ListType through onLayoutChosen. Both children are centred vertically, overriding the row's top
 * alignment.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.domain.content.list.ListType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun DefaultListHeader(
    title: String,
    showLayoutSelector: Boolean,
    currentListType: ListType,
    color: Color,
    listLayoutSelectorIconPainter: Painter,
    onLayoutChosen: (ListType) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Because of weight(1f), the title takes whatever width the selector leaves. Its end value
        // is 10 dp when it stands alone and 0 dp when the selector sits beside it.
        ListTitle(
            title = title,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            end = if (showLayoutSelector) 0.dp else 10.dp,
            color = color
        )
        if (showLayoutSelector) {
            // The selector wraps its own width, and its 22 dp top padding shifts its content down
            // relative to the centred title.
            ListLayoutSelector(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentWidth()
                    .padding(
                        start = 0.dp,
                        top = 22.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                iconPainter = listLayoutSelectorIconPainter,
                currentType = currentListType,
                onLayoutChosen = onLayoutChosen
            )
        }
    }
}
