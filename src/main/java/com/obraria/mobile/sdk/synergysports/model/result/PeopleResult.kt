/*
 * Carries one API response with a list of Person values plus error, paging and timing fields, and
 * a fallback for a missing list.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.Person

data class PeopleResult(
    override val data: List<Person>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<Person>> {
    /**
     * Takes just generationTime and fromCache from meta; every other field keeps its null or false
     * default.
     */
    constructor(data: List<Person>?, meta: ResultMeta) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )

    /**
     * Falls back to default only when data is null, so an empty list still wins over default.
     */
    override fun getDataOrDefault(default: List<Person>): List<Person> {
        return data ?: default
    }
}
