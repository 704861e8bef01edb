/*
 * Fragment that shows the string given at creation as full-width text on white, inside the
 * application's Compose theme. The create function stores the link in the arguments bundle, and
 * onCreateView builds a ComposeView that reads it back.
 */
package ag.srdxp.ui.common

import ag.srdxp.ui.SRDxpWhiteLabelApplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class StubFragment : Fragment() {

    companion object {
        private const val extraLink = "link"

        /**
         * Putting the link in arguments lets it survive when the system recreates the fragment.
         */
        fun create(link: String): StubFragment {
            val fragment = StubFragment()
            fragment.arguments = bundleOf(extraLink to link)
            return fragment
        }
    }

    private fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                (context.applicationContext as SRDxpWhiteLabelApplication).uiComponents.composeTheme.Get {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)

                    // Throws if the fragment was built without create, or if the link key is
                    // absent.
                    Text(
                        text = requireArguments().getString(extraLink) as String,
                        modifier = modifier
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createComposeView()
    }
}
