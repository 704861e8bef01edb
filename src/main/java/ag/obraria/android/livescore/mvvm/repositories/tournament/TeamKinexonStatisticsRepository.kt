/*
 * Loads team running-distance statistics from a remote feed, turns them into ranked display
 * values, and keeps the results in memory under a caller key. getTeamDeepStatistics first rebuilds
 * the API service. It returns a stored non-empty list if there is one; otherwise it builds the
 * feed URL from app settings and passes it to getStats. getStats runs the request on the IO
 * dispatcher and maps each entry to a TournamentStatsValue. Its result is cached under the key
 * before being passed to the caller.
 */
package ag.obraria.android.livescore.mvvm.repositories.tournament

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.TeamDeepStatisticUrl
import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import ag.obraria.android.livescore.mvvm.models.TournamentStatsValue
import ag.obraria.android.livescore.ui.statistics.KinexonApiEndpointInterface
import ag.obraria.sdk.SRSDK

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.y

class TeamKinexonStatisticsRepository {

    @Inject
    lateinit var repository: TournamentRepository

    init {
        LivescoreApplication.getInstance().p(this)
    }

    private val gson: Gson by lazy {
        GsonBuilder().setStrictness(Strictness.LENIENT).create()
    }

    private lateinit var apiService: KinexonApiEndpointInterface

    /**
     * Entries are keyed by the caller's key, not by statistic type, so two types requested with
     * the same key share one entry; the map lasts only as long as this instance.
     */
    private val tournamentStatsMap = mutableMapOf<String, List<TournamentStatsValue>>()

    suspend fun getTeamDeepStatistics(
        type: TournamentStatisticsType,
        key: String,
        onSuccess: (List<TournamentStatsValue>) -> Unit,
    ) {
        initApiService()
        // The base URL setting serves as the format string, and the path segment for the chosen
        // type is substituted into it by String.format below.
        val kinexonBaseUrl = SRSDK.appSettings["kinexon_url"] as String? ?: ""

        // If already loaded, give the result
        tournamentStatsMap[key]?.let {
            if (it.isNotEmpty()) {
                onSuccess(it)
                return
            }
        }

        // Average distance uses the avg segment, while longest run and every other type use the
        // sum segment.
        val url: String = when (type) {
            TournamentStatisticsType.TeamAvgRunDist -> {
                String.format(
                    kinexonBaseUrl,
                    TeamDeepStatisticUrl.TeamSeasonDistanceTotalAvg.getType()
                )
            }
            TournamentStatisticsType.TeamLongestRunDist -> {
                String.format(
                    kinexonBaseUrl,
                    TeamDeepStatisticUrl.TeamSeasonDistanceTotalSum.getType()
                )
            }
            else -> {
                String.format(
                    kinexonBaseUrl,
                    TeamDeepStatisticUrl.TeamSeasonDistanceTotalSum.getType()
                )
            }
        }
        getStats(
            type = type,
            feedUrl = url,
            onSuccess = {
                tournamentStatsMap[key] = it
                onSuccess(it)
            },
            onFailure = {})
    }

    private suspend fun getStats(
        type: TournamentStatisticsType,
        feedUrl: String,
        onSuccess: (List<TournamentStatsValue>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // execute() blocks, so the request and the mapping run on Dispatchers.IO, and both
        // callbacks are invoked on that IO context rather than the caller's.
        withContext(Dispatchers.IO) {
            val response =
                apiService.getDeepData(apiKey = "*/*", feedUrl = feedUrl).execute().body()
            // Ranks follow the order in which the feed returns entries, with the first getting 1
            // and the next 2, and the values are not sorted.
            var counter = 0
            val stats = response?.map { dD ->
                counter++
                val avg = when (type) {
                    TournamentStatisticsType.TeamLongestRunDist -> dD.distance_total_sum
                    TournamentStatisticsType.TeamAvgRunDist -> dD.distance_total_avg
                    else -> dD.distance_total_avg
                }
                // A missing team id becomes 0 and a missing name becomes an empty string. The
                // value is divided by 1000 and shown with two decimals, so 4500 becomes "4.50 km"
                // in an English locale, while the unscaled value is kept for sorting and falls
                // back to 0 when null.
                TournamentStatsValue(
                    teamId = dD.teamId?.toLong() ?: 0,
                    teamName = dD.teamName ?: "",
                    playerName = "",
                    statValue = String.format("%.2f km", avg?.div(1000)),
                    statValueSorting = avg ?: 0F,
                    rank = counter.toLong(),
                    rankVisible = null,
                )
            } ?: run { null }

            val finalValue = stats
            finalValue?.let {
                onSuccess(it)
            } ?: run {
                onFailure(Throwable())
            }
        }
    }

    // Erstellen Sie die Retrofit-Instanz mit der SDK-spezifischen URL
    private fun initApiService() {
        val baseUrl = SRSDK.appSettings["kinexon_base_url"] as String? ?: ""

        val retrofit = y.b()
        retrofit.c(baseUrl)
            .b(
                retrofit2.converter.gson.a.g(gson),
            )
        apiService = retrofit.f().g(KinexonApiEndpointInterface::class.java)
    }
}
