/*
 * Abstract factory that the main and player activities use to get the fragment for each screen and
 * to drive a bottom-sheet container. A white-label subclass supplies every fragment. The two
 * startPlayerActivity overloads are the only concrete code. Each launches SRDxpPlayerActivity with
 * intent extras whose keys that activity reads back to choose which createPlayerPageFragment
 * overload to call.
 */
package ag.srdxp.ui.activities

import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.presentation.player.PlayerPageViewModel
import ag.srdxp.presentation.splash.SplashViewModel
import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel
import ag.srdxp.ui.SRDxpFragment
import ag.srdxp.ui.activities.player.SRDxpPlayerActivity

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

abstract class SRDxpFrontend {

    abstract fun createSplashScreenFragment(): SRDxpFragment<SplashViewModel>

    abstract fun createWelcomeScreenFragment(): SRDxpFragment<SRDxpWelcomeViewModel>

    abstract fun createBottomNavigationFragment(): SRDxpFragment<SRDxpNavigationViewModel>

    /**
     * isFullScreen defaults to false. The main activity passes true only when it opens the page in
     * its sliding pane.
     */
    abstract fun createPageFragment(
        slug: String,
        isFullScreen: Boolean = false
    ): SRDxpFragment<PageViewModel>

    /**
     * The slug parameter receives a full link here: the main activity passes the menu entry's
     * link, or a web view URL when the pane is open.
     */
    abstract fun createWebPageFragment(
        slug: String,
        isFullScreen: Boolean = false
    ): SRDxpFragment<PageViewModel>

    abstract fun createPlayerPageFragment(slug: String): SRDxpFragment<PlayerPageViewModel>

    abstract fun createPlayerPageFragment(
        videoConfigUrl: String,
        videoId: Int,
        videoTitle: String,
        isFree: Boolean
    ): SRDxpFragment<PlayerPageViewModel>

    /**
     * May return null, in which case the main activity commits nothing and leaves its back stack
     * alone. It is called with a link that contains native_app as identifier and the menu's native
     * app link settings as fragmentTag.
     */
    abstract fun createFragmentForIdentifier(identifier: String, fragmentTag: String): Fragment?

    /**
     * Shows the given content as bottomSheet.
     */
    abstract fun addBottomSheetToContainer(context: Context, content: @Composable () -> Unit)

    /**
     * Returns true if the bottomSheet container contains an open bottomSheet.
     */
    abstract fun isSlidingPageOpen(context: Context): Boolean

    /**
     * Remove the bottomSheet currently visible from the container and clears the container.
     */
    abstract fun clearBottomSheetContainer(context: Context)

    /**
     * Puts only the slug extra. The player checks for slug before the config URL, so this form
     * takes precedence if an intent carries both.
     */
    fun startPlayerActivity(context: Context, slug: String) {
        context.startActivity(
            Intent(context, SRDxpPlayerActivity::class.java)
                .apply {
                    putExtra(
                        "slug",
                        slug
                    )
                }
        )
    }

    /**
     * The keys must stay in step with the constants SRDxpPlayerActivity reads. That activity takes
     * this path only when both videoConfigUrl and videoId are present.
     */
    fun startPlayerActivity(
        context: Context,
        videoConfigUrl: String,
        videoId: Int,
        isFree: Boolean,
        title: String
    ) {
        context.startActivity(
            Intent(context, SRDxpPlayerActivity::class.java)
                .apply {
                    putExtra(
                        "videoConfigUrl",
                        videoConfigUrl
                    )
                    putExtra(
                        "videoId",
                        videoId
                    )
                    putExtra(
                        "title",
                        title
                    )
                    putExtra(
                        "isFree",
                        isFree
                    )
                }
        )
    }
}
