/*
 * Hosts a Compose page screen in a fragment and starts loading its content from the arguments it
 * was created with. Each factory method stores either a slug or a link, plus a sliding-panel flag,
 * in the arguments bundle. onCreateView builds a ComposeView that renders the page screen inside
 * the application's theme, and onViewCreated reads the arguments back to configure the shared view
 * model and trigger the load.
 */
package ag.srdxp.ui.page

import ag.srdxp.presentation.page.PageState
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

class PageFragment : SRDxpFragment<PageViewModel>() {

    companion object {
        private const val extraSlug = "slug"
        private const val extraLink = "link"
        private const val extraPageInSlidingPanel = "pageInSlidingPanel"

        fun create(
            slug: String,
            pageInSlidingPanel: Boolean
        ) = PageFragment().apply {
            arguments = bundleOf(
                extraSlug to slug,
                extraPageInSlidingPanel to pageInSlidingPanel,
            )
        }

        fun createWithWebView(link: String, pageInSlidingPanel: Boolean) = PageFragment().apply {
            arguments = bundleOf(
                extraLink to link,
                extraPageInSlidingPanel to pageInSlidingPanel
            )
        }
    }

    private fun createComposeView(): ComposeView {

        val composeView = ComposeView(requireContext())
        composeView.setContent {

            val context = composeView.context
            // The cast throws if the running application is not an SRDxpWhiteLabelApplication.
            val application = context.applicationContext as SRDxpWhiteLabelApplication
            val uiComponents = application.uiComponents

            uiComponents.composeTheme.Get {
                uiComponents.screenCompositions.SRDxpPageScreen(viewModel)
            }
        }

        return composeView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val attachedLink = arguments?.getString(extraLink)
        val attachedSlug = arguments?.getString(extraSlug)

        // requireArguments throws when the fragment has no arguments bundle, so instances must
        // come from create or createWithWebView; a missing flag reads as false.
        val pageInSlidingPanel = requireArguments().getBoolean(extraPageInSlidingPanel)
        viewModel.setPageInSlidingPanel(pageInSlidingPanel)

        if (attachedSlug != null) {
            // The second argument is true only while the view model's page state still equals
            // Loading at this point.
            viewModel.loadPage(attachedSlug, viewModel.pageState.value == PageState.Loading)
        }

        // Each factory sets only one of the two keys, so only one of these loads runs.
        if (attachedLink != null) {
            viewModel.loadPageFromWebUrl(attachedLink)
        }
    }

    override fun viewModelClass(): Class<PageViewModel> = PageViewModel::class.java
}
