package ag.srdxp.ui

import ag.srdxp.domain.common.ActionFlows
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * A fragment of the white-label shell. Its view model comes from the application's presentation
 * view model factory, in the store viewModelStore() names (the fragment's own by default).
 */
abstract class SRDxpFragment<VM : ViewModel> : Fragment() {

    abstract fun viewModelClass(): Class<VM>

    open fun viewModelStore(): ViewModelStore = viewModelStore

    private val app: SRDxpWhiteLabelApplication
        get() = requireContext().applicationContext as SRDxpWhiteLabelApplication

    val viewModel: VM by lazy {
        ViewModelProvider(viewModelStore(), app.presentation.viewModelFactory)[viewModelClass()]
    }

    val actionFlows: ActionFlows by lazy { app.domain.publishers }
}
