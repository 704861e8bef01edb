/*
 * Loads one player's details for a given competition and publishes the outcome as a Loading, Ready
 * or Error state. It also holds the season name of the statistics entry for that competition, for
 * a drop-down. The repository is injected in init, before any load can run.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.PlayerDetailsResult
import ag.obraria.android.livescore.mvvm.repositories.PlayerDetailsRepository
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PlayerDetailsViewModel : ViewModel() {

    @Inject
    lateinit var playerDetailsRepository: PlayerDetailsRepository

    val playerDetailsState = MutableStateFlowItem<PlayerDetailsResult>(PlayerDetailsResult.Loading)
    val currentDropDownSessionName = MutableStateFlowItem("")

    init {
        LivescoreApplication
            .getApplicationComponent()
            .inject(this)
    }

    fun loadSynergyPlayerData(playerId: String, competitionId: String) {
        playerDetailsState.setValue(PlayerDetailsResult.Loading)
        // Any exception in the launched coroutine becomes a generic Error, so the cause is not
        // passed on to observers.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            playerDetailsState.setValue(PlayerDetailsResult.Error("Error"))
        }
        viewModelScope.launch(exceptionHandler) {
            val playerDetails =
                playerDetailsRepository.getPlayerData(playerId = playerId, competitionId)
            // When no statistics entry matches competitionId, the drop-down name keeps its
            // previous value. It is set before Ready, so observers of the Ready state already see
            // it.
            playerDetails.statistics.firstOrNull { it.competitionId == competitionId }?.let {
                currentDropDownSessionName.setValue(it.seasonName)
            }
            playerDetailsState.setValue(PlayerDetailsResult.Ready(playerDetails))
        }
    }
}
