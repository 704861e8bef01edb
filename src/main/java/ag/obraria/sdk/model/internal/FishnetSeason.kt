/*
 * Models one season record read with kotlinx.serialization, where _id, _sid and name are required
 * and every other field defaults to null when absent. The cups, tournaments and tables fields stay
 * as JSON and are decoded by the three getters through the shared Serializer.json on every call.
 * Nothing is cached, so repeated calls decode again. A payload that does not match the expected
 * element type throws a serialization exception to the caller.
 */
package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetTable
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetSeason(
    val _doc: String? = null,
    val _id: Long,
    val _sid: Long,
    val _utid: Long? = null,
    val abbr: String? = null,
    val current: Boolean? = null,
    val currentseasonid: Long? = null,
    val end: FishnetDateTime? = null,
    val friendly: Boolean? = null,
    val name: String,
    val neutralground: Boolean? = null,
    val roundname: Roundname? = null,
    val start: FishnetDateTime? = null,
    val year: String? = null,
    val champion: FishnetTeam? = null,
    val runnerup: FishnetTeam? = null,
    val h2hdefault: H2hdefault? = null,
    val teams: List<FishnetTeam>? = null,
    val matches: List<FishnetMatch>? = null,
    // Kept as raw JSON and decoded on access, since the shape varies (object keyed by id or array)
    internal val cups: JsonElement? = null,
    internal val tournaments: JsonElement? = null,
    internal val tables: JsonElement? = null,
    val coverage: FishnetCoverage? = null,
) {
    /**
     * Returns null when cups is missing or is not a JSON object, an array included. Object keys
     * such as "12" are parsed into Long map keys.
     */
    fun getCups(): Map<Long, FishnetCup>? =
        (cups as? JsonObject)?.let {
            Serializer.json.decodeFromJsonElement(
                MapSerializer(
                    Long.serializer(),
                    FishnetCup.serializer()
                ), it
            )
        }

    /**
     * An array is decoded in its own order. An object keyed by id is decoded as a map and reduced
     * to its values, so the ids are dropped. A primitive or JSON null gives null.
     */
    fun getTables(): List<FishnetTable>? =
        when {
            tables is JsonArray -> Serializer.json.decodeFromJsonElement(
                ListSerializer(
                    FishnetTable.serializer()
                ), tables
            )

            tables is JsonObject -> Serializer.json.decodeFromJsonElement(
                MapSerializer(
                    Long.serializer(),
                    FishnetTable.serializer()
                ), tables
            ).values.toList()

            else -> null
        }

    /**
     * Unlike getTables, only the object form is read, so an array of tournaments returns null
     * rather than a list.
     */
    fun getTournaments(): List<FishnetTournament>? =
        (tournaments as? JsonObject)?.let {
            Serializer.json.decodeFromJsonElement(
                MapSerializer(
                    Long.serializer(),
                    FishnetTournament.serializer()
                ), it
            )
        }?.values?.toList()
}
