package ag.srdxp.ui.screens

import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel
import androidx.compose.runtime.Composable

/** The whole-screen compositions of the shell: a CMS page, the bottom menu, the welcome screen. */
interface SRDxpScreenCompositions {
    @Composable
    fun SRDxpPageScreen(viewModel: PageViewModel)

    @Composable
    fun SRDxpBottomMenuScreen(viewModel: SRDxpNavigationViewModel)

    @Composable
    fun SRDxpWelcomeScreen(viewModel: SRDxpWelcomeViewModel)
}
