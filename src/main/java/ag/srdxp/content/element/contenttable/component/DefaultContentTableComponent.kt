/*
 * Renders a content table's entries top to bottom in a padded column pinned to the top-left of all
 * available space, drawing each entry with the composable the caller passes in.
 */
package ag.srdxp.content.element.contenttable.component

import ag.srdxp.domain.content.contenttable.ContentTableEntry
import ag.srdxp.domain.content.contenttable.DefaultContentTableContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DefaultContentTableComponent(
    content: DefaultContentTableContent,
    defaultContentTableComponentEntry:
    @Composable (ContentTableEntry) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is 16dp at start, top and end but zero at the bottom, so the last entry sits
        // flush with the column's lower edge.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Entries are drawn in list order with no separators or keys; an empty list leaves an
            // empty, padded column.
            for (entry in content.entries)
                defaultContentTableComponentEntry(entry)
        }
    }
}
