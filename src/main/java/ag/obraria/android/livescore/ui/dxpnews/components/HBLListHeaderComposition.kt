/*
 * Supplies a list header composition that draws no visible header; the list content is ignored and
 * the layout callback is never called, so no layout choice is ever reported back.
 */
package ag.obraria.android.livescore.ui.dxpnews.components

import ag.srdxp.content.element.list.SRDxpListHeaderComposition
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.ListType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class HBLListHeaderComposition : SRDxpListHeaderComposition {

    @Composable
    override fun ListHeaderComponent(
        content: ListContent,
        onLayoutChosen: (ListType) -> Unit
    ) {
        // No header is shown; only an empty callback is remembered.
        remember { {} }
    }

}
