/*
 * Lets an implementation draw a page's background, given the page title.
 */
package ag.srdxp.ui.page.components

import androidx.compose.runtime.Composable

interface PageStyle {
    @Composable
    fun PageBackground(pageTitle: String)
}
