/*
 * Shows a content page whose state comes from DxpPageViewModel's slug stack. When the slug
 * changes, the page seeds that stack. Back presses pop the stack or close the activity.
 * pageUiState picks what to draw: a loader, an empty screen, native content or a web view. Unless
 * the caller supplies interactions, clicks inside the content go to a DxpPageInteractions built
 * from this screen's context, view model, video callback and title, so drill-down links push slugs
 * back into the same view model.
 */
package ag.obraria.android.livescore.ui.dxp

import ag.srdxp.content.ContentScreen
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.ContentInteractions
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.app.Activity
import obraria.android.R
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.PageViewState
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.PageScaffold

/**
 * A non-null interactions replaces the default DxpPageInteractions. bottomContent is drawn in the
 * scaffold's bottom bar only when showBottomContent is true.
 */
@Composable
fun DxpPage(
    dxpPageViewModel: DxpPageViewModel,
    interactions: ContentInteractions? = null,
    slug: String?,
    openVideoClicked: (Action) -> Unit,
    showBottomContent: Boolean = false,
    bottomContent: @Composable () -> Unit = {}
) {
    // collectAsState recomposes the page on each emission of pageUiState.
    val uiState by dxpPageViewModel
        .pageUiState
        .collectAsState()

    // The back handler casts this context to Activity, so the page must be hosted directly in an
    // Activity.
    val context = LocalContext.current
    // This title reaches DxpPageInteractions, which passes it on as the title extra of any article
    // it opens.
    val title = stringResource(id = R.string.news)

    // Resets the stack when slug changes. Clearing first leaves this slug as the only entry, so any
    // slugs pushed from earlier drill-down are dropped. A recreated composition keeps the stack.
    var slugApplied by rememberSaveable(slug) { mutableStateOf(false) }
    // Example: with the stack at [a, b] after a configuration change, slugApplied is restored as
    // true and more than one slug is held, so the stack is kept. A first launch with slug a gives
    // [a].
    LaunchedEffect(key1 = slug, block = {
        if (!slugApplied || dxpPageViewModel.isAtMostOneSlug()) {
            dxpPageViewModel.clearSlugs()
            dxpPageViewModel.addSlug(slug)
        }
        slugApplied = true
    })

    // Back with [a, b] removes b and shows a. Back with [a] or an empty stack finishes the
    // activity.
    BackHandler {
        if (dxpPageViewModel.isAtMostOneSlug()) {
            (context as Activity).finish()
        } else {
            dxpPageViewModel.removeLastSlug()
        }
    }

    // The column is pulled up by Dimen.tabRowHeight and painted white behind its content.
    PageScaffold.Content(
        content = {
            Column(
                modifier = Modifier
                    .offset(y = -Dimen.tabRowHeight)
                    .background(Color.White),
                Arrangement.Top, Alignment.Start) {
                // When no interactions are passed, a new DxpPageInteractions is created on each
                // recomposition of this lambda.
                val interactionsInstance = interactions ?: DxpPageInteractions(
                    context,
                    dxpPageViewModel,
                    openVideoClicked,
                    title
                )
                // Init shows the loader. Error and empty content both fall back to NoDataScreen.
                when (val pageState = uiState) {
                        is PageViewState.Init -> {
                            LoadingScreen()
                        }

                        is PageViewState.Error -> {
                            NoDataScreen()
                        }

                        is PageViewState.HasContent -> {
                            if (pageState.content.isEmpty()) {
                                NoDataScreen()
                            } else {
                                ContentScreen (
                                    content = pageState.content,
                                    interactions = interactionsInstance
                                )
                            }
                        }

                        is PageViewState.WebContent -> {
                            Box(modifier = Modifier.fillMaxSize()) {
                                // The loading callback forwards the web view's load state to
                                // setLoading. reloadWebView is handed over from the view model
                                // unchanged.
                                DxpPageWebViewComponent(
                                    modifier = Modifier.fillMaxSize(),
                                    url = pageState.webPage.url,
                                    { isLoading -> dxpPageViewModel.setLoading(isLoading) },
                                    interactionsInstance,
                                    reloadWebView = dxpPageViewModel.reloadWebView
                                )
                                // The loading screen is drawn over the web view, not in place of
                                // it. This keeps the web view composed while it loads.
                                if (pageState.isLoading) {
                                    LoadingScreen()
                                }
                            }
                        }
                    }
            }
        },
        bottomBar = {
            if (showBottomContent) {
                // The bottom bar lambda is always supplied but draws nothing unless
                // showBottomContent is set.
                bottomContent()
            }
        }
    )
}
