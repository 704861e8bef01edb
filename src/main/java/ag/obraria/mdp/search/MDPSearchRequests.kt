/*
 * Builds JSON request bodies for three search routes (autocomplete, advanced search and match
 * day), posts them through `sdk.api.searchRequest` and delivers parsed results to a callback. Each
 * public method follows the same path: it merges excluded items with advanced filters, lists
 * key/value pairs where optional ones may be null, drops the nulls, and encodes the rest as one
 * flat JSON object. It then builds the route with a fresh `MDPRouter`, decodes `MDPSearchResponse`
 * and passes `parseItems(langCode)` to `onSuccess`. Any throwable inside the try block is logged
 * and sent to `onFailure`.
 */
package ag.obraria.mdp.search

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import korlibs.time.DateTime
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class MDPSearchRequests(val sdk: SRSDK) {

    /**
     * Requests autocomplete suggestions; unlike `search`, it sends only a result count and no
     * paging offset.
     */
    fun suggest(
        searchQuery: String,
        size: Int,
        langCode: String,
        sportId: Long,
        advancedFilters: AdvancedFilters?,
        excludedItems: List<SearchItem<*>>?,
        callback: Callback<List<GenericSearchResult>>,
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        val allExcluded = (excludedItems.orEmpty() + advancedFilters?.filters.orEmpty()).ifEmpty {
            // An empty merge becomes null so the "filters" key is left out entirely rather than
            // sent as an empty array; for example, null `excludedItems` and null `advancedFilters`
            // produce no "filters" entry.
            null
        }
        try {
            // Optional entries evaluate to null and are removed by `filterNotNull`, so "boosters",
            // "filters" and "sorts" appear only when present. Every key here is distinct, so
            // `toMap` loses nothing.
            val requestMap = listOf(
                "text" to searchQuery.asJsonPrimitive(),
                "size" to size.asJsonPrimitive(),
                "sportId" to sportId.asJsonPrimitive(),
                "applyMatchDecay" to false.asJsonPrimitive(),
                "autoApplyMatchBoost" to false.asJsonPrimitive(),
                "disableFuzzySearch" to false.asJsonPrimitive(),
                "lang" to langCode.asJsonPrimitive(),

                advancedFilters?.boosters?.let { boosters ->
                    "boosters" to JsonArray(boosters.map { it.toJson() })
                },
                allExcluded?.let { items ->
                    "filters" to JsonArray(items.map { it.toJson() })
                },
                advancedFilters?.sorts?.let { sorts ->
                    "sorts" to JsonArray(sorts.map { it.toJson() })
                },
            ).filterNotNull().toMap()

            // Serializing a `Map<String, JsonElement>` yields a single JSON object whose values
            // keep their JSON types rather than becoming strings.
            val requestString = Serializer.json.encodeToString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                requestMap
            )
            val api = sdk.api
            // The router is built per call, and `path` is read only after the autocomplete segment
            // has been added.
            val route = MDPRouter(sdk).apply { addAutocompletePath() }.path
            val response = api.searchRequest(route, requestString)
            // A null response becomes an empty string, which the JSON decoder rejects. The
            // resulting exception reaches the catch block and is reported through `onFailure`.
            val responseObject =
                Serializer.json.decodeFromString(MDPSearchResponse.serializer(), response.orEmpty())
            successLog("POST suggestion: success $searchQuery $size $langCode $sportId")
            wrappedCallback.onSuccess(responseObject.parseItems(langCode))
        } catch (e: Throwable) {
            errorLog("POST suggestion: ${ {} }: $e")
            wrappedCallback.onFailure(e)
        }
    }

    /**
     * Same request shape as `suggest`, sent to the advanced search route. `searchRange.page` is
     * sent unchanged as "from" and `pageSize` as "size".
     */
    fun search(
        searchQuery: String,
        searchRange: PagingInfo,
        langCode: String,
        sportId: Long,
        advancedFilters: AdvancedFilters?,
        excludedItems: List<SearchItem<*>>?,
        callback: Callback<List<GenericSearchResult>>,
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        val allExcluded = (excludedItems.orEmpty() + advancedFilters?.filters.orEmpty()).ifEmpty {
            null
        }
        try {
            val requestMap = listOf(
                "text" to searchQuery.asJsonPrimitive(),
                "from" to searchRange.page.asJsonPrimitive(),
                "size" to searchRange.pageSize.asJsonPrimitive(),
                "sportId" to sportId.asJsonPrimitive(),
                "applyMatchDecay" to false.asJsonPrimitive(),
                "autoApplyMatchBoost" to false.asJsonPrimitive(),
                "disableFuzzySearch" to false.asJsonPrimitive(),
                "lang" to langCode.asJsonPrimitive(),

                advancedFilters?.boosters?.let { boosters ->
                    "boosters" to JsonArray(boosters.map { it.toJson() })
                },
                allExcluded?.let { items ->
                    "filters" to JsonArray(items.map { it.toJson() })
                },
                advancedFilters?.sorts?.let { sorts ->
                    "sorts" to JsonArray(sorts.map { it.toJson() })
                }
            ).filterNotNull().toMap()

            val requestString = Serializer.json.encodeToString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                requestMap
            )

            val api = sdk.api
            val route = MDPRouter(sdk).apply { addAdvancedSearchPath() }.path
            val response = api.searchRequest(route, requestString)
            val responseObject =
                Serializer.json.decodeFromString(MDPSearchResponse.serializer(), response.orEmpty())
            successLog("POST search: success $searchQuery ${searchRange.page} ${searchRange.pageSize} $langCode $sportId")
            wrappedCallback.onSuccess(responseObject.parseItems(langCode))
        } catch (e: Throwable) {
            errorLog("POST search: ${ {} }: $e")
            wrappedCallback.onFailure(e)
        }
    }

    /**
     * Match day requests send no boosters and none of the match decay, boost or fuzzy flags.
     * Either end of the date range may be null, in which case that bound is omitted.
     */
    fun matchDay(
        searchQuery: String,
        from: Long?,
        to: Long?,
        langCode: String,
        sportId: Long,
        advancedFilters: AdvancedFilters?,
        excludedItems: List<SearchItem<*>>?,
        callback: Callback<List<GenericSearchResult>>,
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        val allExcluded = (excludedItems.orEmpty() + advancedFilters?.filters.orEmpty()).ifEmpty {
            null
        }
        try {
            // "fromDate" is snapped to the first millisecond of its day and "toDate" to the last,
            // so a range always covers whole days.
            val requestMap = listOf(
                "text" to searchQuery.asJsonPrimitive(),
                from.minMaxDay(true)?.let {
                    "fromDate" to it.asJsonPrimitive()
                },
                to.minMaxDay(false)?.let {
                    "toDate" to it.asJsonPrimitive()
                },
                "sportId" to sportId.asJsonPrimitive(),
                "lang" to langCode.asJsonPrimitive(),

                allExcluded?.let { items ->
                    "filters" to JsonArray(items.map { it.toJson() })
                },
                advancedFilters?.sorts?.let { sorts ->
                    "sorts" to JsonArray(sorts.map { it.toJson() })
                }
            ).filterNotNull().toMap()

            val requestString = Serializer.json.encodeToString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                requestMap
            )
            val api = sdk.api
            val route = MDPRouter(sdk).apply { addMatchDayPath() }.path
            val response = api.searchRequest(route, requestString)
            val responseObject =
                Serializer.json.decodeFromString(MDPSearchResponse.serializer(), response.orEmpty())
            successLog("POST matchDay: success $searchQuery $from $to $langCode $sportId")
            wrappedCallback.onSuccess(responseObject.parseItems(langCode))
        } catch (e: Throwable) {
            errorLog("POST matchDay: ${ {} }: $e")
            wrappedCallback.onFailure(e)
        }
    }

    // Moves the timestamp to the start (midnight) or the last millisecond of its day
    private fun Long?.minMaxDay(midnight: Boolean): Long? {
        // A null bound stays null, which drops the matching date key from the request.
        if (this == null) return null
        // The Long is read as Unix milliseconds; korlibs `DateTime` works in UTC, so day
        // boundaries are UTC days.
        val date = DateTime(this.toDouble())
        // Worked example: 90,000,000 ms falls on the second UTC day of 1970. With `midnight =
        // true` this returns 86,400,000; with `midnight = false` it returns 172,799,999.
        return DateTime(
            date.yearInt,
            date.month1,
            date.dayOfMonth,
            if (midnight) 0 else 23,
            if (midnight) 0 else 59,
            if (midnight) 0 else 59,
            if (midnight) 0 else 999,
        ).unixMillis.toLong()
    }
}
