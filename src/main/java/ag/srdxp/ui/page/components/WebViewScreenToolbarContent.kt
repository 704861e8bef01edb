/*
 * Draws the toolbar from the current SRDxpUiCompositionLocals toolbar compositions, passing it a
 * MutableLiveData that holds no value as its state. The handler is wrapped in remember, so the
 * same instance is kept across recompositions.
 */
package ag.srdxp.ui.page.components

import ag.srdxp.domain.common.Action
import ag.srdxp.presentation.page.DxpToolbarState
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.toolbar.SRDxpToolbarComposition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData

@Composable
fun WebViewScreenToolbarContent() {
    val toolbarCompositions: SRDxpToolbarComposition = SRDxpUiCompositionLocals.LocalSRDxpToolbarCompositions.current

    // Toolbar actions are ignored here
    toolbarCompositions.ToolbarComponent(toolbarState = MutableLiveData<DxpToolbarState>(), onActionPerformed = remember<(Action) -> Unit> { { } })
}
