package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * p, weather, cards and history have no defaults, so each key must appear even when null; weather
 * stays raw JSON, not MatchWeather.
 */
@Serializable
data class FishnetMatch(
    private val _doc: String,
    private val _id: Long,
    private val p: String?,
    private val weather: JsonElement?,
    private val cards: CardsPerTeam?,
    private val history: History?
) {

    @Serializable
    data class History(
        val previous: Long? = null,
        val next: Long? = null
    )

    @Serializable
    data class CardsPerTeam(
        val away: Cards? = null,
        val home: Cards? = null
    ) {
        /**
         * Missing counts decode as null, not zero.
         */
        @Serializable
        data class Cards(
            val red_count: Int? = null,
            val yellow_count: Int? = null
        )
    }

    @Serializable
    data class MatchWeather(
        private val _doc: String,
        private val _id: Long,
        private val ctemp: Int? = null,
        private val ftemp: Int? = null,
        private val humidity: Int? = null,
        private val kmphwind: Int? = null,
        private val mileswind: Int? = null,
        private val mmprecip: Int? = null,
        private val pressure: Int? = null,
        private val weather: Weather? = null,
        private val winddir: String? = null
    )
}
