/*
 * Models a feed response as a list of documents, each holding a data payload of matches, a team
 * and three loosely typed lookup sections. The category, tournament and unique-tournament sections
 * are kept as raw JSON and decoded into maps keyed by Long only when their accessors are read,
 * using the shared Serializer.json. Each read decodes again, and nothing is cached.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetTeamLastNextX(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {
        /**
         * Every field defaults to null, so a payload that lacks any of these keys still
         * deserializes.
         */
        @Serializable
        data class Data(
            val matches: List<FishnetMatch>? = null,
            internal val realcategories: JsonElement? = null,
            val team: FishnetTeam? = null,
            internal val tournaments: JsonElement? = null,
            internal val uniquetournaments: JsonElement? = null
        ) {
            val realCategories: Map<Long, FishnetCategory>?
                get() {
                    // Any non-object element, such as JSON null or an array, gives null instead of
                    // failing. Object keys are read as numbers, so a key of "7" becomes 7L.
                    if (realcategories !is JsonObject) return null
                    return Serializer.json.decodeFromJsonElement(
                        MapSerializer(Long.serializer(), FishnetCategory.serializer()),
                        realcategories
                    )
                }

            /**
             * Uses the same decode steps as the two properties, but is exposed as a function.
             */
            fun getTournaments(): Map<Long, FishnetTournament>? {
                if (tournaments !is JsonObject) return null
                return Serializer.json.decodeFromJsonElement(
                    MapSerializer(Long.serializer(), FishnetTournament.serializer()),
                    tournaments
                )
            }

            val uniqueTournaments: Map<Long, FishnetUniqueTournament>?
                get() {
                    if (uniquetournaments !is JsonObject) return null
                    return Serializer.json.decodeFromJsonElement(
                        MapSerializer(Long.serializer(), FishnetUniqueTournament.serializer()),
                        uniquetournaments
                    )
                }
        }
    }
}
