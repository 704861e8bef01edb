/*
 * Swappable toolbar: draws from observed toolbar state and reports user actions through
 * onActionPerformed.
 */
package ag.srdxp.ui.toolbar

import ag.srdxp.domain.common.Action
import ag.srdxp.presentation.page.DxpToolbarState
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData

interface SRDxpToolbarComposition {
    @Composable
    fun ToolbarComponent(toolbarState: LiveData<DxpToolbarState>, onActionPerformed: (Action) -> Unit)
}
