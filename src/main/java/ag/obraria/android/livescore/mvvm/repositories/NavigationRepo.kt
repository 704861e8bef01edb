/*
 * Translates ids between tournaments and seasons, and reads ad identifiers from the SDK's app
 * settings.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.AditionModel
import ag.obraria.android.livescore.utils.y
import ag.obraria.sdk.SRSDK

import javax.inject.Inject

class NavigationRepo(val sdk: SRSDK) {
    @Inject
    lateinit var baseActivity: ag.obraria.android.livescore.ui.common.g

    private var _tournamentMap = y.a.b()
    /**
     * While the stored map is empty, each access calls y.a.b() again and keeps the result.
     */
    private val tournamentMap: Map<Long, Long>
        get() = if (_tournamentMap.isEmpty()) y.a.b().also { _tournamentMap = it } else _tournamentMap

    private val uTournamentMap = mapOf(
        149L to 95L,
        921L to 16956L,
        57L to 212L,
        434L to 688L,
        2488L to 3299L,
    )

    /**
     * Chains two lookups, for example 57 to 212 in uTournamentMap and then 212 in tournamentMap;
     * an unmapped or null id gives null.
     */
    fun checkSeasonId(seasonId: Long?): Long? = tournamentMap[uTournamentMap[seasonId]]

    fun getSeasonId(tournamentId: Long?): Long? {
        return tournamentMap[tournamentId]
    }

    fun loadAdditionIds(onSuccess : (AditionModel) -> Unit) {
        val settings = sdk.appSettings
        // A missing setting becomes an empty string, and onSuccess runs synchronously.
        val addId = settings["addition_id"] ?: ""
        val addList = settings["adition_match_list"] ?: ""
        val addInitial = settings["adition_match_details"] ?: ""
        val addTeam = settings["adition_team_details"] ?: ""
        onSuccess(AditionModel(addId,addList,addInitial,addTeam))
    }
}
