/*
 * Subscribes to live updates for one contest, which is built as a handball placeholder from its
 * id. Each update is stored in a map under the match id and then passed to the caller. The
 * returned handler is what the caller keeps for the subscription.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.subscribe
import javax.inject.Inject

class MatchRepository(val sdk: SRSDK) {

    @Inject
    lateinit var playerImageRepository: SynergyImageRepository

    private val matchesMap: MutableMap<Long, ContestSummary> = mutableMapOf()

    init {
        LivescoreApplication.a().j(this)
    }

    fun trackMatch(matchId: Long, onUpdate: (contestSummary: ContestSummary) -> Unit, onFailure: (t: Throwable) -> Unit): CallbackHandler {

        return PlaceholderModel.contest(matchId = matchId, matchSport = SportType.HANDBALL).subscribe({
            // Each update overwrites the previous entry for this match, so only the latest summary
            // is kept.
            matchesMap[matchId] = it
            onUpdate(it)
        }, {
            onFailure(it)
        })
    }
}
