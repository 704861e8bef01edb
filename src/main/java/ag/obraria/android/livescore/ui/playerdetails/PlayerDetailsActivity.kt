/*
 * Shows the details screen for one player. onCreate gets the navigation and player-details view
 * models, starts loading the player's data with the player id and the active tournament's
 * synergyId, and then sets Compose content themed by that tournament. The player id comes from the
 * "player_id" extra, then from the launch URI, and is otherwise empty. start() launches the screen
 * only for a non-empty id, and onResume logs a screen view.
 */
package ag.obraria.android.livescore.ui.playerdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel
import ag.obraria.android.livescore.tracking.TrackingScreen
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.utils.HblContainerWithInsets

/**
 * Implements a Screen with player details.
 */
open class PlayerDetailsActivity : CompetitionThemeActivity() {

    private lateinit var navigationViewModel: NavigationViewModel
    private lateinit var viewModel: PlayerDetailsViewModel

    /**
     * Lazy, so it is worked out once, on first use in onCreate, and is an empty string when
     * neither source has an id.
     */
    private val playerId: String by lazy {
        val playerIdClicked = intent?.extras?.getString("player_id")
        // Falls back to the "playerId" query parameter of the launch URI
        playerIdClicked ?: let {
            BuilderLabelHelper.extractUri(intent)?.getQueryParameter("playerId") ?: ""
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]
        viewModel = ViewModelProvider(this)[PlayerDetailsViewModel::class.java]
        // The tournament value is read once here, so a later tournament change re-themes the
        // screen but does not reload the player data.
        viewModel.loadSynergyPlayerData(playerId, navigationViewModel.activeTournament.value.synergyId)

        setContent {
            // collectAsState makes the theme recompose whenever activeTournament emits a new
            // competition.
            val competition = (navigationViewModel.activeTournament).collectAsState().value
            HblTheme(competition) {
                HblContainerWithInsets {
                    PlayerDetailsScreen(viewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another view.
        trackingProvider.logScreenView(this, TrackingScreen.PlayerDetails)
    }

    companion object {
        fun start(context: Context, playerId: String) {
            // An empty id starts nothing and gives the caller no signal.
            if(playerId.isNotEmpty()) {
                with(Intent(context, PlayerDetailsActivity::class.java)) {
                    val bundle = Bundle()
                    bundle.putString("player_id", playerId)
                    this.putExtras(bundle)
                    context.startActivity(this)
                }
            }
        }
    }
}
