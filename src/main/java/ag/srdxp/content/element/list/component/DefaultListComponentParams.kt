/*
 * Picks the number of grid columns and visible horizontal items from the available width. Under
 * 450 dp gives 2 and 2.12, over 1000 dp gives 4 and 4.2, and anything from 450 to 1000 dp
 * inclusive gives 3 and 3.2.
 */
package ag.srdxp.content.element.list.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DefaultListComponentParams(
    availableSpace: Dp
): ListComponentParams {
    override val numberOfColumns: Int
    override val visibleHorizontalListItems: Float

    init {
        when {
            availableSpace < 450.dp -> {
                numberOfColumns = 2
                visibleHorizontalListItems = 2.12f
            }
            availableSpace > 1000.dp -> {
                numberOfColumns = 4
                visibleHorizontalListItems = 4.2f
            }
            else -> {
                numberOfColumns = 3
                visibleHorizontalListItems = 3.2f
            }
        }
    }
}
