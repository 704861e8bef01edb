/*
 * Supplies a PageStyle whose background draws nothing for any description.
 */
package ag.srdxp.ui.page.components

import androidx.compose.runtime.Composable

class DefaultPageStyle : PageStyle {
    @Composable
    override fun PageBackground(styleDescription: String) {
    }
}
