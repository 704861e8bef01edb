/*
 * Models one table from a sports data feed as a kotlinx.serialization class with nested types for
 * comments, headers, match types, rules, sets and table types. Most fields are nullable with null
 * defaults, so keys absent from the JSON decode as null. Table rows are kept as maps of raw
 * JsonElement values. The parent table ids are also stored undecoded and turned into typed values
 * only when getParentTableIds is called.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Only _doc, _id and name have no default, so decoding fails if any of them is missing.
 */
@Serializable
@Suppress("MemberVisibilityCanBePrivate")
data class FishnetTable(
    val _doc: String,
    val _id: Long,
    val name: String,
    val abbr: String? = null,
    val groupname: String? = null,
    val maxrounds: Int? = null,
    val seasonid: Long? = null,
    val comments: Comments? = null,
    val currentround: Int? = null,
    val header: List<Header>? = null,
    val leaguetypeid: Long? = null,
    val matchtype: List<MatchType>? = null,
    val parenttableid: Long? = null,
    internal val parenttableids: JsonElement? = null,
    val presentationid: Long? = null,
    val realcategory: FishnetCategory? = null,
    val rules: Rules? = null,
    val set: List<Set>? = null,
    val tablerows: List<Map<String, JsonElement>>? = null,
    val tabletype: List<TableType>? = null,
    val totalrows: Int? = null,
    val tournament: FishnetTournament? = null,
    val matchid: Long? = null,
    val tournamentid: Long? = null,
    val seasontype: String? = null,
    val seasontypename: String? = null,
    val seasontypeunique: String? = null,
    val start: FishnetDateTime? = null,
    val end: FishnetDateTime? = null,
    val roundbyround: Boolean? = null,
    val order: Int? = null,
    val matches: List<Long>? = null,
) {

    /**
     * JSON object keys are strings, so the Long keys of table are parsed from them when decoding.
     */
    @Serializable
    data class Comments(
        val table: Map<Long, MapValue>? = null
    ) {
        /**
         * _tid is kept alongside _id exactly as the feed sends it.
         */
        @Suppress("PropertyName")
        @Serializable
        data class MapValue(
            val _doc: String,
            val _id: Long,
            val _tid: Long,
            val name: String
        )
    }

    /**
     * column is the only required field of a header.
     */
    @Serializable
    data class Header(
        val column: String,
        val datapriority: String? = null,
        val id: Long? = null,
        val name: String? = null,
        val tooltip: String? = null,
    )

    /**
     * Every field is optional, so an empty JSON object decodes to an instance with all nulls.
     */
    @Serializable
    data class MatchType(
        val _doc: String? = null,
        val _id: Long? = null,
        val column: String? = null,
        val settypeid: Long? = null,
    )

    /**
     * Every field is optional, so an empty JSON object decodes to an instance with all nulls.
     */
    @Serializable
    data class Rules(
        val _doc: String? = null,
        val _id: Long? = null,
        val name: String? = null
    )

    /**
     * Inside FishnetTable, the name Set refers to this class rather than kotlin.collections.Set.
     */
    @Serializable
    data class Set(
        val headers: List<Int>? = null,
        val id: Long,
        val name: String
    )

    /**
     * All three fields are required.
     */
    @Serializable
    data class TableType(
        val _doc: String,
        val _id: Long,
        val column: String
    )

    /**
     * The feed sends parent table ids either as a plain list or as a map of lists;
     * exactly one side of the returned pair is filled, or null for any other shape.
     */
    fun getParentTableIds(): Pair<List<Long>?, Map<Long, List<Long>>?>? =
        when (parenttableids) {
            is JsonArray -> {
                // For example, [12, 34] yields listOf(12L, 34L); a non-numeric element makes the
                // decode throw.
                val list = Serializer.json.decodeFromJsonElement(
                    ListSerializer(Long.serializer()),
                    parenttableids
                )
                // The map side stays null for the array shape.
                Pair(list, null)
            }
            is JsonObject -> {
                // For example, {"5": [1, 2]} yields mapOf(5L to listOf(1L, 2L)).
                val data = Serializer.json.decodeFromJsonElement(
                    MapSerializer(
                        Long.serializer(),
                        ListSerializer(Long.serializer())
                    ),
                    parenttableids
                )
                // The list side stays null for the object shape.
                Pair(null, data)
            }
            else -> null
        }
}
