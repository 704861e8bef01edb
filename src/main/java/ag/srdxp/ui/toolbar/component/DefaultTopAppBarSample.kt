package ag.srdxp.ui.toolbar.component

import ag.srdxp.presentation.page.DxpToolbarState
import ag.srdxp.ui.toolbar.defaultimpl.DefaultLightToolbarColors
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData

/**
 * Sample toolbar content showing a static title with no-op handlers.
 */
internal val defaultTopAppBarSample: @Composable () -> Unit = {
    val toolbarState = MutableLiveData(DxpToolbarState(true, "Title"))
    DefaultTopAppBar(toolbarState, DefaultLightToolbarColors()) { }
}
