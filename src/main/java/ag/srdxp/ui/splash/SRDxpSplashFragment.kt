/*
 * Shows a splash picture in a compose view. create stores the drawable id in the fragment
 * arguments, and onCreateView reads it back.
 */
package ag.srdxp.ui.splash

import ag.srdxp.presentation.splash.SplashViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.splash.components.DefaultSplashScreenFromDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

/**
 * The splash screen: one full-screen drawable; the main activity removes it when its time is up.
 */
class SRDxpSplashFragment : SRDxpFragment<SplashViewModel>() {
    companion object {
        private const val extraDrawable = "drawable"

        /**
         * Passing the drawable as an argument lets it survive the system recreating the fragment
         * through its no-argument constructor.
         */
        fun create(@DrawableRes drawable: Int) = SRDxpSplashFragment().apply {
            arguments = bundleOf(extraDrawable to drawable)
        }
    }

    override fun viewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // requireArguments throws if the fragment was built without create; getInt gives 0
            // when the key is absent.
            val drawable = requireArguments().getInt(extraDrawable)
            setContent { DefaultSplashScreenFromDrawable(drawable) }
        }
}
