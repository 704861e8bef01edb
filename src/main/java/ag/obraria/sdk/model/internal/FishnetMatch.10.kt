package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Weather is kept as raw JSON, so its shape is not checked when a match decodes.
 */
@Serializable
class FishnetMatch(

    private val _doc: String,

    private val _id: Long,

    private val p: String?,

    private val weather: JsonElement?
) {

    /**
     * Only _doc and _id are required; any other key may be absent and decodes as null.
     */
    @Serializable
    data class MatchWeather(
        val _doc: String,
        val _id: Long,
        val ctemp: Int? = null,
        val ftemp: Int? = null,
        val humidity: Int? = null,
        val kmphwind: Int? = null,
        val mileswind: Int? = null,
        val mmprecip: Int? = null,
        val pressure: Int? = null,
        val weather: Weather? = null,
        val winddir: String? = null
    ) {
        @Serializable
        data class Weather(
            val desc: String,
            val typeid: Int
        )
    }
}
