/*
 * Shows one content page as a full-screen Compose screen. The activity reads a page slug and title
 * from its launching intent and creates its view models in onCreate. It then provides composition
 * locals (endpoint credentials, a fixed light colour set and a news list composition with custom
 * header, teaser and load-more parts) around a themed details layout. In that layout, DxpPage
 * draws the body and NewsHeader shows the title and the active competition's name. Back clicks in
 * the header either close the screen or drop the last slug from the view model, and video actions
 * from the page go to the player helper.
 */
package ag.obraria.android.livescore.ui.dxp

import ag.obraria.android.livescore.config.EnvironmentHolder
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.tracking.TrackingScreen
import ag.obraria.android.livescore.ui.DetailsViewWithoutTabs
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.dxpnews.components.HBLListHeaderComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLLoadMoreButtonComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLTeaserComposition
import ag.obraria.android.livescore.ui.player.PlayerCreateHelper
import ag.obraria.android.livescore.ui.theme.HblTheme

import ag.srdxp.content.appearance.colors.SRDxpThemeColors
import ag.srdxp.content.appearance.colors.defaultimpl.SRDxpDefaultLightModeThemeColors
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.list.LocalDxpNewsListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultLightListColors
import ag.srdxp.content.element.list.defaultimpl.DefaultListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultListViewTypeComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.VideoTeaserClicked

import android.app.Activity
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelProvider

class DxpPageActivity : CompetitionThemeActivity() {

    /**
     * Read lazily from the intent the first time the body is composed. It is null when the extra
     * or the intent is missing, and is passed to DxpPage unchanged.
     */
    private val slug: String? by lazy { intent?.getStringExtra("dxp_slug") }
    /**
     * A null title becomes an empty string when the header is built, and it is then uppercased
     * there.
     */
    private val title: String? by lazy { intent?.getStringExtra("dxp_title") }

    /**
     * Assigned in onCreate before setContent. The header's back click and handleAction both read
     * it, so using them before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var dxpPageViewModel: DxpPageViewModel

    /**
     * Used only once, in onCreate, to read the active tournament.
     */
    private lateinit var navigationViewModel: NavigationViewModel

    /**
     * One fixed light-mode palette per activity, handed to all page content through
     * LocalSRDxpThemeColors.
     */
    private val dxpColors: SRDxpThemeColors = SRDxpDefaultLightModeThemeColors()

    /**
     * Stacks three bands: a spacer as tall as the status bar, a row with the back button and
     * competition name, and a row with the title. The context is captured here so the click
     * handler can finish the activity.
     */
    @Composable
    fun NewsHeader(
        title: String,
        competitionName: String,
        statusBarHeight: Dp
    ) {
        val context = LocalContext.current

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fills the status bar area with night blue, so the rows below begin under the status
            // bar.
            Box(modifier = Modifier
                    .background(color = SportColors.nightBlue)
                    .height(statusBarHeight)
                    .fillMaxWidth()
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = HblTheme.hblColors.headerBackground),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, if the view model holds two slugs, a click removes the second one
                // and stays on this screen. With one or none, the screen closes. The cast holds
                // because this header is composed inside this activity's setContent.
                IconButton(onClick = {
                    // On the first page close the screen, otherwise step back one page
                    if (dxpPageViewModel.isAtMostOneSlug()){
                        (context as Activity).finish()
                    } else {
                        dxpPageViewModel.removeLastSlug()
                    }
                }, modifier = Modifier.padding(start = Dimen.medium)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "",
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            tint = HblTheme.hblColors.headerIconTint
                        )
                        // Sits inside the button's content, so tapping the competition name also
                        // triggers the back action.
                        ItemsTitleText(
                            text = competitionName,
                            modifier = Modifier.padding(start = Dimen.medium),
                            color = SportColors.white
                        )
                    }

                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = HblTheme.hblColors.headerBackground),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // wrapContentWidth keeps the title background only as wide as the text plus its
                // inner padding, and the end padding keeps the box off the right edge.
                HeaderTitleText(
                    text = title.uppercase(),
                    modifier = Modifier
                        .padding(end = Dimen.larger)
                        .wrapContentWidth(Alignment.Start)
                        .background(color = HblTheme.hblColors.titleBackground, shape = RectangleShape)
                        .padding(Dimen.five),
                    color = HblTheme.hblColors.titleText
                )
            }
        }
    }

    /**
     * Turns page actions into player launches. Action types other than these two fall through the
     * when and do nothing.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is EmbedVideoClicked ->
                PlayerCreateHelper.launchWithVideo(
                    context = this,
                    videoConfigUrl = dxpPageViewModel.completeVideoConfigUrlUseCase(action.videoId.toString()),
                    videoId = action.videoId,
                    isFree = action.isVideoFree,
                    title = ""
                )
            is VideoTeaserClicked -> {
                // If the teaser's slug has no raw value, nothing is launched.
                action.slug.rawSlug?.let {
                    PlayerCreateHelper.launchWithSlug(
                        context = this,
                        slug = it
                    )
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity through ViewModelProvider, so the view model and its slug
        // history survive configuration changes.
        dxpPageViewModel = ViewModelProvider(this).get(DxpPageViewModel::class.java)
        navigationViewModel = ViewModelProvider(this).get(NavigationViewModel::class.java)
        // Read once at creation. Later changes to the active tournament do not reach the theme or
        // the header's competition name.
        val competition = navigationViewModel.activeTournament.value

        setContent {
            // These locals wrap the whole tree so DxpPage and the list pieces it draws can read
            // the credentials, colours and compositions.
            CompositionLocalProvider(
                SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials provides EnvironmentHolder.currentEnvironment.dxpEndpointCredentials,
                SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors provides dxpColors,
                LocalDxpNewsListContentComposition provides DefaultListContentComposition(
                    listHeaderComposition = HBLListHeaderComposition(),
                    listViewTypeComposition = DefaultListViewTypeComposition(
                        defaultColors = DefaultLightListColors(),
                        colors = null,
                        teaserComposition = HBLTeaserComposition(),
                        loadMoreButtonComposition = HBLLoadMoreButtonComposition()
                    )
                )
            ) {
                // Computed inside the composition from the status bar insets, then passed to both
                // the header spacer and DetailsViewWithoutTabs.
                val statusBarHeightDp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                HblTheme(competition) {
                    // navigationBarsPadding keeps the content above the navigation bar.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .navigationBarsPadding(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The body gets the shared view model and the intent slug, and every page
                        // action is routed through handleAction.
                        DetailsViewWithoutTabs(
                            header = { NewsHeader(title ?: "", competition.name, statusBarHeightDp) },
                            body =  {
                                DxpPage(dxpPageViewModel, slug = slug, openVideoClicked = { action -> handleAction(action) })
                            },
                            isNews = true,
                            hasBackNavigation = true,
                            statusBarHeightDp = statusBarHeightDp
                        )

                    }

                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the player logs another NewsDetails view.
        trackingProvider.logScreenView(this, TrackingScreen.NewsDetails)
    }
}
