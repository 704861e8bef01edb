/*
 * Draws the three whole-screen compositions from their view models' state. Each collects a flow as
 * Compose state, so the screen recomposes when the view model publishes a new value. The page
 * screen reads its background colour and toolbar from composition locals, as SRDxpComposeTheme.Get
 * provides them. The page and welcome screens forward user input to view model methods.
 */
package ag.srdxp.ui.screens

import ag.srdxp.content.ContentScreen
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.common.components.ErrorScreenWithRetryButton
import ag.srdxp.content.element.common.components.LoadingScreenWrapContent
import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.presentation.page.PageState
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel
import ag.srdxp.ui.R
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.navigation.bottomnavigation.components.BottomMenuScreen
import ag.srdxp.ui.page.components.WebViewScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Page: toolbar over the state of the page (spinner, native content, web page or error with
 * retry). Bottom menu: the bottom menu screen. Welcome: picture, text and a button that closes it.
 */
open class DefaultSRDxpScreenCompositions : SRDxpScreenCompositions {

    @Composable
    override fun SRDxpPageScreen(viewModel: PageViewModel) {
        // collectAsState with no initial value takes the current value of the state flow, so the
        // first frame already shows the current page state.
        val state by viewModel.pageState.collectAsState()
        val background = SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors.current.defaultBackground
        Column(modifier = Modifier.fillMaxSize().background(background)) {
            // The toolbar stays above every page state, including loading and error, and its
            // actions go to performAction.
            SRDxpUiCompositionLocals.LocalSRDxpToolbarCompositions.current
                .ToolbarComponent(viewModel.toolbarState, viewModel::performAction)
            // The state is copied into a local because a delegated property cannot be smart cast,
            // and the branches need pageState.page and pageState.error. A null error message is
            // shown as an empty string.
            when (val pageState = state) {
                // Init and Loading share the spinner, so a page that has not been requested yet
                // looks the same as one being loaded.
                PageState.Init, PageState.Loading -> LoadingScreenWrapContent()
                is PageState.PageLoaded -> ContentScreen(content = pageState.page.content, interactions = viewModel)
                is PageState.LoadPageAsWebView -> WebViewScreen(
                    url = pageState.page.url,
                    isLoading = viewModel::showLoadingIndicator,
                    contentInteractions = viewModel,
                )
                is PageState.Error -> ErrorScreenWithRetryButton(
                    retryButtonText = stringResource(id = R.string.retry),
                    error = pageState.error.orEmpty(),
                    onReload = viewModel::refreshPage,
                    backgroundColor = background,
                )
            }
        }
    }

    @Composable
    override fun SRDxpBottomMenuScreen(viewModel: SRDxpNavigationViewModel) {
        BottomMenuScreen(viewModel)
    }

    @Composable
    override fun SRDxpWelcomeScreen(viewModel: SRDxpWelcomeViewModel) {
        // Until the frontend request succeeds, this holds the default Welcome the view model
        // starts with; a failed request leaves it that way.
        val welcome by viewModel.welcome.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            RemoteImageWithFallback(
                modifier = Modifier.fillMaxSize(),
                contentDescription = "welcome background",
                image = welcome.image,
                contentScale = ContentScale.Crop,
            )
            // The text and button sit at the bottom centre over the full-screen cropped picture,
            // 24 dp from the edges and 16 dp apart.
            Column(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = welcome.text, textAlign = TextAlign.Center)
                // The button publishes the close action through the view model; this screen does
                // not remove itself.
                Button(onClick = viewModel::closeWelcomeScreen) { Text(text = welcome.buttonText) }
            }
        }
    }
}
