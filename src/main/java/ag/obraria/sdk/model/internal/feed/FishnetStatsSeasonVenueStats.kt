/*
 * Models a season venue statistics feed response: a list of docs, each carrying recent and
 * upcoming matches, the season, the stadium and raw statistics. Tournament fields stay as raw JSON
 * and are decoded into maps keyed by Long tournament id each time the public properties are read;
 * any shape other than a JSON object gives null.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Fishnet venue statistics data received from API
 */
@Serializable
data class FishnetStatsSeasonVenueStats(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val lastmatches: List<FishnetMatch>,
            val nextmatches: List<FishnetMatch>,
            @Suppress("PropertyName") internal val lasttournaments: JsonElement,
            @Suppress("PropertyName") internal val nexttournaments: JsonElement,
            val season: FishnetSeason,
            val stadium: FishnetStadium,
            val statistics: Map<String, JsonElement>,
        ) {
            /**
             * The getter decodes anew on every read with no caching, so repeated access repeats
             * the work; a key that cannot be parsed as a Long makes decoding throw.
             */
            val lastTournaments: Map<Long, FishnetTournament>?
                get() {
                    var result: Map<Long, FishnetTournament>? = null
                    // A JSON array, primitive or null skips decoding, so result stays null instead
                    // of throwing.
                    if (lasttournaments is JsonObject) {
                        result = Serializer.json.decodeFromJsonElement(
                            MapSerializer(Long.serializer(), FishnetTournament.serializer()),
                            lasttournaments
                        )
                    }
                    return result
                }

            /**
             * Mirrors lastTournaments for the upcoming tournaments field, with the same null and
             * decoding rules.
             */
            val nextTournaments: Map<Long, FishnetTournament>?
                get() {
                    var result: Map<Long, FishnetTournament>? = null
                    if (nexttournaments is JsonObject) {
                        result = Serializer.json.decodeFromJsonElement(
                            MapSerializer(Long.serializer(), FishnetTournament.serializer()),
                            nexttournaments
                        )
                    }
                    return result
                }
        }
    }
}
