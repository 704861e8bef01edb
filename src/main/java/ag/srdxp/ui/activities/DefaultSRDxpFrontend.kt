/*
 * Builds each screen of the shell as a new fragment instance. The splash gets the drawable given
 * to the constructor, and page and player fragments get their inputs through argument bundles. The
 * player page can be started from a slug or from the video fields directly. The three container
 * methods reach the hosting activity only when the passed context is an SRDxpMainActivity and
 * otherwise do nothing.
 */
package ag.srdxp.ui.activities

import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.presentation.player.PlayerPageViewModel
import ag.srdxp.presentation.splash.SplashViewModel
import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.activities.main.SRDxpMainActivity
import ag.srdxp.ui.common.StubFragment
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuFragment
import ag.srdxp.ui.page.PageFragment
import ag.srdxp.ui.player.PlayerPageFragment
import ag.srdxp.ui.splash.SRDxpSplashFragment
import ag.srdxp.ui.welcome.SRDxpWelcomeFragment
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The fragments of the white-label shell: splash from a drawable, welcome, bottom menu, CMS pages
 * (native or as web page), the player page, and a stub for native app links. The bottom sheet and
 * sliding pane belong to SRDxpMainActivity.
 */
open class DefaultSRDxpFrontend(
    @DrawableRes private val splashDrawable: Int,
) : SRDxpFrontend() {
    override fun createSplashScreenFragment(): SRDxpFragment<SplashViewModel> =
        SRDxpSplashFragment.create(splashDrawable)

    override fun createWelcomeScreenFragment(): SRDxpFragment<SRDxpWelcomeViewModel> = SRDxpWelcomeFragment()

    override fun createBottomNavigationFragment(): SRDxpFragment<SRDxpNavigationViewModel> = SRDxpBottomMenuFragment()

    override fun createPageFragment(slug: String, isFullScreen: Boolean): SRDxpFragment<PageViewModel> =
        PageFragment.create(slug, isFullScreen)

    override fun createWebPageFragment(slug: String, isFullScreen: Boolean): SRDxpFragment<PageViewModel> =
        PageFragment.createWithWebView(slug, isFullScreen)

    /**
     * The slug is stored under the key "slug" in the fragment arguments, which, unlike constructor
     * parameters, are kept when the system recreates the fragment.
     */
    override fun createPlayerPageFragment(slug: String): SRDxpFragment<PlayerPageViewModel> =
        PlayerPageFragment().apply { arguments = bundleOf("slug" to slug) }

    override fun createPlayerPageFragment(
        videoConfigUrl: String,
        videoId: Int,
        videoTitle: String,
        isFree: Boolean
    ): SRDxpFragment<PlayerPageViewModel> = PlayerPageFragment().apply {
        arguments = bundleOf(
            "videoConfigUrl" to videoConfigUrl,
            "videoId" to videoId,
            "title" to videoTitle,
            "isFree" to isFree,
        )
    }

    /**
     * The fragment tag is not used; every identifier yields a stub fragment built from the
     * identifier alone.
     */
    override fun createFragmentForIdentifier(identifier: String, fragmentTag: String): Fragment? =
        StubFragment.create(identifier)

    override fun addBottomSheetToContainer(context: Context, content: @Composable () -> Unit) {
        (context as? SRDxpMainActivity)?.addBottomSheet(content)
    }

    /**
     * For a context that is not the main activity, the ?. call yields null, and null == true is
     * false, so the result is false.
     */
    override fun isSlidingPageOpen(context: Context): Boolean =
        (context as? SRDxpMainActivity)?.isSlidingPageOpen == true

    override fun clearBottomSheetContainer(context: Context) {
        (context as? SRDxpMainActivity)?.clearBottomSheetContainer()
    }
}
