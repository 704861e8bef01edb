/*
 * Hosts the welcome screen in a fragment as a ComposeView, with the theme and screen composition
 * taken from the application's uiComponents. On destroy, it sets the window's status bar back to
 * the default palette's color.
 */
package ag.srdxp.ui.welcome

import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.SRDxpWhiteLabelApplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView

internal class SRDxpWelcomeFragment : SRDxpFragment<SRDxpWelcomeViewModel>() {
    override fun viewModelClass(): Class<SRDxpWelcomeViewModel> {
        return SRDxpWelcomeViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(
            context
        ).apply {
            setContent {
                // The application must be an SRDxpWhiteLabelApplication, because this hard cast
                // throws otherwise.
                val application =
                    (this.context.applicationContext as SRDxpWhiteLabelApplication)
                val uiComponents = application.uiComponents
                uiComponents.composeTheme.Get(Color.Transparent) {
                    // The with block puts screenCompositions in scope, so SRDxpWelcomeScreen is
                    // called as its member.
                    with(uiComponents.screenCompositions) {
                        SRDxpWelcomeScreen(viewModel = viewModel)
                    }
                }
            }
        }
    }

    /**
     * This runs before the base call. If the context, application type, colors or activity is
     * missing, the status bar is left as it is.
     */
    override fun onDestroy() {
        (this.context?.applicationContext as? SRDxpWhiteLabelApplication)?.uiComponents?.defaultColors?.let { colors ->
            val statusBarColor = colors.statusBarColor
            activity?.window?.statusBarColor = statusBarColor.toArgb()
        }
        super.onDestroy()
    }
}
