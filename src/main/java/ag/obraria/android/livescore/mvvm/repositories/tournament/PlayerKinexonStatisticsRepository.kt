/*
 * Fetches per-player tournament statistics from a remote endpoint and turns them into display
 * rows. Each public call first rebuilds the Retrofit service from app settings and then checks the
 * in-memory map. On a miss, it fills a URL template with a statistic-specific path and hands it to
 * getStats. getStats runs the blocking request on the IO dispatcher, maps every response entry to
 * one TournamentStatsValue and reports through callbacks. Only successful results are stored, and
 * both public methods pass an empty error handler, so failures produce no callback.
 */
package ag.obraria.android.livescore.mvvm.repositories.tournament

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.GoalkeeperDeepStatisticUrl
import ag.obraria.android.livescore.mvvm.models.PlayerDeepStatisticsUrl
import ag.obraria.android.livescore.mvvm.models.PlayerKinexon
import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import ag.obraria.android.livescore.mvvm.models.TournamentStatsValue
import ag.obraria.android.livescore.mvvm.repositories.SynergyImageRepository
import ag.obraria.android.livescore.ui.statistics.KinexonApiEndpointInterface
import ag.obraria.android.livescore.utils.formatName
import ag.obraria.sdk.SRSDK
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Loads per-player tournament statistics, turns each entry into display rows, and keeps results in
 * memory per tournament id (and statistic type for player statistics) for the life of this instance.
 */
class PlayerKinexonStatisticsRepository {

    @Inject
    lateinit var playerImageRepo: SynergyImageRepository

    init {
        LivescoreApplication.a().i(this)
    }

    /**
     * Lenient Gson used by the Retrofit converter; it is created once, on the first initApiService
     * call.
     */
    private val gson: Gson by lazy {
        val builder = GsonBuilder()
        builder.setStrictness(Strictness.LENIENT)
        builder.create()
    }

    /**
     * Holds goalkeeper results under the plain tournament id and player results under
     * "tournamentId_type". Entries are never removed while this instance lives.
     */
    private val tournamentStatsMap = mutableMapOf<String, List<TournamentStatsValue>>()
    /**
     * Must be set by initApiService before getStats runs, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apiService: KinexonApiEndpointInterface

    /**
     * Splits whole seconds into zero-padded parts, for example 3725 gives "01:02:05". Hours are
     * not capped, so 90000 gives "25:00:00".
     */
    private fun formatSeconds(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    private suspend fun getStats(
        statType: TournamentStatisticsType,
        url: String,
        onSuccess: (List<TournamentStatsValue>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // execute() blocks the calling thread, which is why the request is moved to
        // Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // Counts entries in response order, so the first row gets 1, the second 2, and so on;
            // the count is stored in teamImage.
            var counter = 0
            // A null body makes list null and triggers onError. An empty array yields an empty
            // list that still goes to onSuccess. An exception thrown by execute() escapes this
            // method rather than reaching onError.
            val list = apiService.getDeepData("*/*", url).execute().body()?.flatMap {
                counter++
                val playerName =
                    "${it.data?.lastname}${", "}${it.data?.firstname}"
                val kinexonPlayer = PlayerKinexon(id = 0L, name = playerName, shortName = playerName)
                // Speeds arrive in m/s and distances in m; shown as km/h and km
                val statVal = when (statType) {
                    // A ball speed of 5 m/s gives 5 × 3.6 = "18.00 km/h". String.format uses the
                    // default locale, so the decimal separator can vary by device.
                    TournamentStatisticsType.SpeedBall -> { "${String.format("%.2f km/h", it.speed_ball?.times(3.6) ?: 0.0)}" to (it.data?.sid ?: 0L)}
                    // toLong() drops fractional seconds, so 59.9 is shown as "00:00:59".
                    TournamentStatisticsType.PlaytimeSum -> { "${it.time_on_playing_field_sum?.toLong()?.let { sec -> formatSeconds(sec) } ?: formatSeconds(0L)}" to (it.data?.sid ?: 0L)}
                    TournamentStatisticsType.PlaytimeAvg -> { "${it.time_on_playing_field_avg?.toLong()?.let { sec -> formatSeconds(sec) } ?: formatSeconds(0L)}" to (it.data?.sid ?: 0L)}
                    // For example, 2500 m / 1000 = "2.50 km".
                    TournamentStatisticsType.DistannceAvg -> {"${String.format("%.2f km", it.distance_total_avg?.div(1000) ?: 0f)}" to (it.data?.sid ?: 0L)}
                    TournamentStatisticsType.DistanceMax -> {"${String.format("%.2f km", it.distance_total?.div(1000) ?: 0f)}" to (it.data?.sid ?: 0L) }
                    TournamentStatisticsType.MaximumSpeed -> {"${String.format("%.2f km/h", it.speed_max?.times(3.6) ?: 0.0)}" to (it.data?.sid ?: 0L) }
                    TournamentStatisticsType.FastesSave -> {"${String.format("%.2f km/h", it.speed_ball?.times(3.6) ?: 0.0)}" to (it.data?.sid ?: 0L) }
                    TournamentStatisticsType.PassesMax -> { "${String.format("%.0f", it.event_count_detected_pass ?: 0.0)}" to (it.data?.sid ?: 0L) }
                    TournamentStatisticsType.PassesAvg -> {"${String.format("%.0f", it.event_count_detected_pass_avg ?: 0.0)}" to (it.data?.sid ?: 0L)}
                    else -> "" to (it.data?.sid ?: 0L)
                }
                // A gameDay of 3 becomes "3. Spieltag", and a missing gameDay leaves period null.
                // A missing team id becomes -1.
                listOf(TournamentStatsValue(id = statVal.second, playerKinexon = kinexonPlayer.formatName(), teamName = it.data?.teamName ?: "", statValue = statVal.first, teamImage = counter.toString(), teamId = it.data?.sid_team?.toLong() ?: -1L, period = it.gameDay?.let { day -> String.format("%d. Spieltag", day.toInt()) }))

            }
            if (list != null) {
                onSuccess(list)
            } else {
                onError(Throwable())
            }
        }

    }

    private fun initApiService() {
        // A missing setting leaves the base URL empty, and Retrofit's baseUrl throws
        // IllegalArgumentException for an empty URL.
        val baseUrl = SRSDK.getAppSettings()["kinexon_base_url"] as String? ?: ""
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        apiService = retrofitBuilder.build().create(KinexonApiEndpointInterface::class.java)
    }

    suspend fun getGoalkeeperDeepStatistics(
        statisticsType: TournamentStatisticsType,
        tournamentId: String,
        onSuccess: (List<TournamentStatsValue>) -> Unit
    ) {
        initApiService()
        // The template's format specifier receives the statistic's path type.
        val baseUrl = SRSDK.getAppSettings()["kinexon_url"] as String? ?: ""
        val tournamentStat = tournamentStatsMap[tournamentId]
        // A cached empty list counts as a miss here, so the data is fetched again.
        if (tournamentStat != null && tournamentStat.isNotEmpty()) {
            onSuccess(tournamentStat)
            return
        }

        // Both branches build the same FastestSave URL.
        val endpoint = when (statisticsType) {
            TournamentStatisticsType.FastesSave -> String.format(baseUrl, GoalkeeperDeepStatisticUrl.FastestSave.type)
            else -> String.format(baseUrl, GoalkeeperDeepStatisticUrl.FastestSave.type)
        }
        getStats(
            statisticsType,
            endpoint,
            onSuccess = {
                tournamentStatsMap[tournamentId] = it
                onSuccess(it)
            },
            onError = {}
        )
    }

    suspend fun getPlayerDeepStatistics(
        statisticsType: TournamentStatisticsType,
        tournamentId: String,
        onSuccess: (List<TournamentStatsValue>) -> Unit
    ) {
        initApiService()
        val baseUrl = SRSDK.getAppSettings()["kinexon_url"] as String? ?: ""
        // The key combines the tournament id with the type's string form, so each statistic is
        // stored separately.
        val cacheKey = "${tournamentId}_$statisticsType"
        val tournamentStat = tournamentStatsMap[cacheKey]
        // Unlike the goalkeeper path, a cached empty list returns without calling onSuccess.
        if (tournamentStat != null) {
            if (tournamentStat.isNotEmpty()) {
                onSuccess(tournamentStat)
            }
            return
        }

        val endpoint = when (statisticsType) {
            TournamentStatisticsType.SpeedBall -> String.format(baseUrl, PlayerDeepStatisticsUrl.SpeedBall.type)
            TournamentStatisticsType.PlaytimeSum -> String.format(baseUrl, PlayerDeepStatisticsUrl.PlaytimeSum.type)
            TournamentStatisticsType.PlaytimeAvg -> String.format(baseUrl, PlayerDeepStatisticsUrl.PlayTimeAvg.type)
            TournamentStatisticsType.DistannceAvg -> String.format(baseUrl, PlayerDeepStatisticsUrl.DistanceAvg.type)
            TournamentStatisticsType.DistanceMax -> String.format(baseUrl, PlayerDeepStatisticsUrl.DistanceMax.type)
            TournamentStatisticsType.MaximumSpeed -> String.format(baseUrl, PlayerDeepStatisticsUrl.MaximumSpeed.type)
            TournamentStatisticsType.PassesMax -> String.format(baseUrl, PlayerDeepStatisticsUrl.PassesMax.type)
            TournamentStatisticsType.PassesAvg -> String.format(baseUrl, PlayerDeepStatisticsUrl.PassesAvg.type)
            else -> String.format(baseUrl, PlayerDeepStatisticsUrl.SpeedBall.type)
        }
        // Results are stored only on success, so a failed request is retried on the next call.
        getStats(
            statisticsType,
            endpoint,
            onSuccess = {
                tournamentStatsMap[cacheKey] = it
                onSuccess(it)
            },
            onError = {}
        )
    }
}
