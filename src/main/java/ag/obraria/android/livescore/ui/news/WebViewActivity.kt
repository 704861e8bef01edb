/*
 * Shows a news article or video page in an embedded web view under a custom header with a back
 * button and a share action. The activity reads three launch intent extras: the page URL, a
 * tournament id and a news-or-video flag. It builds the Compose UI in onCreate and logs screen and
 * item views on every resume. The header uses the tournament id to pick its label. It also reuses
 * the activity's url and flag for both the share event and the share intent, so those extras drive
 * the content as well as the tracking.
 */
package ag.obraria.android.livescore.ui.news

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.TournamentType
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.tracking.TrackingEvent
import ag.obraria.android.livescore.tracking.TrackingKey
import ag.obraria.android.livescore.tracking.TrackingScreen
import ag.obraria.android.livescore.ui.DetailsViewWithoutTabs
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.ui.webview.WebScreen
import ag.obraria.android.livescore.utils.HblContainerWithInsets

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

class WebViewActivity : CompetitionThemeActivity() {

    /**
     * Assigned in onCreate before setContent runs; because it is lateinit, reading it any earlier
     * throws.
     */
    private lateinit var navigationViewModel: NavigationViewModel

    /**
     * Lazy, so the extra is read on first use from the launch intent. It is null when the extra is
     * absent; then no web content is shown and no share event is logged.
     */
    private val url: String? by lazy { intent?.getStringExtra("news_details_url") }
    /**
     * Falls back to 149 when the extra is missing, so it is null only when the intent itself is
     * null, and in that case onCreate renders nothing.
     */
    private val tournament: Long? by lazy {
        intent?.getLongExtra(
            "tournament_id",
            149
        )
    }

    // news or video screen
    private val isNews: Boolean by lazy { intent?.getBooleanExtra("news_or_video", true) ?: true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]
        setContent {
            // The whole screen, header included, is composed only when a tournament id exists;
            // that id becomes it and is passed on to the header.
            tournament?.let {
                // Read once from the view model's current value; a null competition is handed to
                // the theme as is.
                val competition: Competition? = navigationViewModel.activeTournament.value
                HblTheme(competition) {
                    HblContainerWithInsets {
                        // The header always appears, while WebScreen is added only when a URL was
                        // supplied.
                        DetailsViewWithoutTabs(
                            header = {
                                NewsHeader(stringResource(R.string.news_title), it)
                            },
                            content = {
                                url?.let { url ->
                                    WebScreen(url, this)
                                }
                            },
                            redInsets = true
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs another view; the flag picks
        // between the news and video screen names.
        trackingProvider.logScreenView(activity = this, if (isNews) TrackingScreen.NewsDetails else TrackingScreen.VideoDetails)
        // Logs the URL under the same key that was used to read it from the intent.
        url?.let { trackingProvider.logViewItem(mapOf("news_details_url" to it)) }
    }

    /**
     * Builds two header rows. The first holds a back button, labelled with the tournament's
     * translated name, and a share button. The second shows the uppercased title in a highlighted
     * box.
     */
    @Composable
    fun NewsHeader(title: String, tournamentId: Long) {
        val context = LocalContext.current
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.headerBackground),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back closes the screen by casting the composition's context to Activity, so this
                // relies on the header being composed inside an Activity.
                IconButton(
                    onClick = { (context as Activity).finish() },
                    modifier = Modifier
                        .padding(start = Dimen.medium)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "",
                            modifier = Modifier
                                .wrapContentWidth(Alignment.Start),
                            tint = AppTheme.colors.headerIcon
                        )
                        // The label comes from TournamentType mapping the tournament id, which is
                        // 149 when the intent carried no id.
                        ItemsTitleText(
                            text = TournamentType.getTranslationIdById(tournamentId),
                            modifier = Modifier
                                .padding(start = Dimen.medium),
                            color = SportColors.white
                        )
                    }
                }
                IconButton(onClick = {
                    url?.let {
                        // The share event is logged only when a URL exists. It is keyed by
                        // TrackingKey.NewsDetailsURL and its name is chosen by the news-or-video
                        // flag.
                        trackingProvider.logEvent(
                            if (isNews) TrackingEvent.NewsDetailsShared else TrackingEvent.VideoDetailsShared,
                            mapOf(TrackingKey.NewsDetailsURL to it))
                    }
                    val intent = Intent().apply {
                        // A plain-text ACTION_SEND with the title as subject and the URL as body.
                        // It is wrapped in a chooser titled with the share_title string so the
                        // user picks the target app.
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(Intent.EXTRA_TEXT, url)
                        type = "text/plain"
                    }
                    startActivity(
                        Intent.createChooser(
                            intent,
                            resources.getString(R.string.share_title)
                        )
                    )
                }) {
                    SharePrimaryIcon()
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.headerBackground),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Uppercasing happens only at display time; the share subject keeps the title's
                // original casing.
                HeaderTitleText(
                    text = title.uppercase(),
                    modifier = Modifier
                        .padding(end = Dimen.larger)
                        .wrapContentWidth(Alignment.Start)
                        .background(AppTheme.colors.titleBackground, shape = RectangleShape)
                        .padding(Dimen.five),
                    color = AppTheme.colors.titleText
                )
            }
        }
    }

}

/**
 * The share button's icon in the header's icon colour.
 */
@Composable
private fun SharePrimaryIcon() {
    // Unlike the back arrow, whose description is empty, this icon is announced with the
    // share_title string.
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = stringResource(R.string.share_title),
        tint = AppTheme.colors.headerIcon
    )
}
