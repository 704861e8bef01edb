/*
 * Shows the bottom menu as a Compose screen driven by a navigation view model taken from the
 * activity's store, so this fragment and other views using that store share one model. The view is
 * built in onCreateView; onViewCreated then asks the model to load menu items and, while the view
 * is started, turns menu slug selections into highlighted items.
 */
package ag.srdxp.ui.navigation.bottomnavigation

import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.SRDxpWhiteLabelApplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

class SRDxpBottomMenuFragment : SRDxpFragment<SRDxpNavigationViewModel>() {

    override fun viewModelClass(): Class<SRDxpNavigationViewModel> {
        return SRDxpNavigationViewModel::class.java
    }

    // Shares the navigation view model with the hosting activity
    override fun viewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    private fun createComposeView() =
        ComposeView(requireContext()).apply {
            setContent {
                // The application context must be an SRDxpWhiteLabelApplication, or this cast
                // throws.
                with(context.applicationContext as SRDxpWhiteLabelApplication) {
                    uiComponents.composeTheme.Get {
                        uiComponents.screenCompositions.SRDxpBottomMenuScreen(viewModel)
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, such as on return from the back stack.
        viewModel.loadMenuItems()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    actionFlows.menuSlugSelected.collect {
                        // Selections that are null, or whose slug is null, are ignored.
                        it?.slug?.let { slug -> viewModel.highlightMenuItemBySlug(slug) }
                    }
                }
            }
        }
    }

}
