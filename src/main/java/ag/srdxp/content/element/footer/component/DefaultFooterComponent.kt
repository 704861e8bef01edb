/*
 * Default footer composable, taking the footer content and a callback for actions.
 */
package ag.srdxp.content.element.footer.component

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.footer.FooterContent

import androidx.compose.runtime.Composable

@Composable
fun DefaultFooterComponent(
    content: FooterContent,
    onActionPerformed: (action: Action) -> Unit
) {

}
