/*
 * Models a season team-stats feed response for kotlinx.serialization, as a list of docs plus the
 * query URL. Each doc wraps a Data payload with the season, optional teams keyed by numeric id,
 * and translations kept as raw JSON. Translations are decoded only when getTranslations is called,
 * using the shared Serializer.json instance.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTranslation
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsSeasonTeamStats(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
    ) {
        @Serializable
        data class Data(
            val season: FishnetSeason,
            internal val translations: JsonElement,
            val teams: Map<Long, FishnetTeam>? = null,
        ) {
            // Translations are only decoded when the feed sends them as a JSON object.
            fun getTranslations(): Map<String, FishnetTranslation>? {
                // Arrays, primitives and JsonNull take the else branch and yield null rather than
                // failing.
                return if (translations is JsonObject) {
                    // An object whose values don't match FishnetTranslation makes this call throw
                    // instead of returning null.
                    Serializer.json.decodeFromJsonElement(
                        MapSerializer(String.serializer(), FishnetTranslation.serializer()),
                        translations
                    )
                } else {
                    null
                }
            }
        }
    }
}
