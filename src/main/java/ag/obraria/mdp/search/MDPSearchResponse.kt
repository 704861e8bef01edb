/*
 * Holds one page of search hits: a totals count, paging offset and size, and raw JSON result
 * objects. parseItems turns those objects into typed GenericSearchResult values for one language,
 * skipping hits with an unrecognized type.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

@Serializable
data class MDPSearchResponse(
    val totals: Int,
    val from: Int,
    val size: Int,
    val results: List<JsonObject>,
) {
    /**
     * The lang suffix selects localized keys; with lang "de", the name is looked up under the NAME
     * key plus "_de" first.
     */
    fun parseItems(lang: String): List<GenericSearchResult> = results.mapNotNull { result ->
        val type = SearchResultType.fromDocType(result[SearchField.TYPE.jsonKey]?.jsonPrimitive?.content) ?: return@mapNotNull null
        // id and sportId fall back to -1 and name to an empty string; country has no unlocalized
        // fallback. jsonPrimitive throws when a present value is an object or array.
        GenericSearchResult(
            id = (result[SearchField.ID.jsonKey]?.jsonPrimitive?.longOrNull) ?: -1,
            type = type,
            name = (
                result["${SearchField.NAME.jsonKey}_$lang"]?.jsonPrimitive?.content
                    ?: result[SearchField.NAME.jsonKey]?.jsonPrimitive?.content
            ) ?: "",
            sportId = (result[SearchField.SPORT_ID.jsonKey]?.jsonPrimitive?.longOrNull) ?: -1,
            country = result["${SearchField.COUNTRY.jsonKey}_$lang"]?.jsonPrimitive?.content,
            countryCode = result[SearchField.COUNTRY_CODE.jsonKey]?.jsonPrimitive?.content,
            isYouth = result[SearchField.IS_YOUTH.jsonKey]?.jsonPrimitive?.booleanOrNull,
            isWomen = result[SearchField.IS_WOMEN.jsonKey]?.jsonPrimitive?.booleanOrNull,
            isPromoted = result[SearchField.IS_PROMOTED.jsonKey]?.jsonPrimitive?.booleanOrNull,
            // only decoded when the field holds an array
            tournamentIds = (result[SearchField.TOURNAMENT_IDS.jsonKey] as? JsonArray)?.let {
                // Decoding throws if any array element is not a whole number.
                Serializer.json.decodeFromJsonElement(ListSerializer(Long.serializer()), it.jsonArray)
            },
        )
    }
}
