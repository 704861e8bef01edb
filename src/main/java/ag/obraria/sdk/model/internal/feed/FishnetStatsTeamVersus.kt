/*
 * Models a team-versus stats feed response as a list of docs, each wrapping a Data payload.
 * Tournaments and next arrive in varying JSON shapes, so they are kept as raw JsonElement and
 * decoded on demand by getters through the shared Serializer.json, yielding null when not an
 * object.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetJersey
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsTeamVersus(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(val _dob: Long, val _maxage: Long, val data: Data, val event: String) {
        /**
         * Nullable fields default to null so absent keys decode fine; teams, tournaments and next
         * have no default and must be present.
         */
        @Serializable
        data class Data(
            val livematchid: Long? = null,
            internal val tournaments: JsonElement,
            val teams: Map<Long, FishnetTeam>,
            // not always an object
            internal val next: JsonElement,

            val jersey: Map<Long, FishnetJersey>? = null,

            val matches: List<FishnetMatch>? = null,
            val meetings: Map<String, JsonElement>? = null,
            val realcategories: Map<Long, FishnetCategory>? = null,
            val currentmanagers: Map<Long, List<FishnetPlayer>>? = null
        ) {
            // Decoded only when the feed sends an object
            fun getNext(): FishnetMatch? =
                if (this.next is JsonObject)
                    /**
                     * Nothing is cached, so each call decodes again.
                     */
                    Serializer.json.decodeFromJsonElement(FishnetMatch.serializer(), this.next)
                else null

            /**
             * A non-object value yields null, not an empty map; object keys must parse as Long or
             * decoding throws.
             */
            fun getTournaments(): Map<Long, FishnetTournament>? =
                if (this.tournaments is JsonObject) Serializer.json.decodeFromJsonElement(
                    MapSerializer(Long.serializer(), FishnetTournament.serializer()),
                    this.tournaments
                )
                else null
        }
    }
}
