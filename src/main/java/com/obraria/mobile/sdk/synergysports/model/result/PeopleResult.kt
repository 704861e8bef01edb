package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import obraria.mobile.sdk.synergysports.model.competitor.Person2

data class PeopleResult(
    override val data: List<Person2>? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null,
) : ApiResult<List<Person2>> {
    /**
     * Only generationTime and fromCache come from meta; error, nextPage, time and cause stay null.
     */
    constructor(data: List<Person2>?, meta: ResultMeta) : this(
        data = data,
        generationTime = meta.generationTime,
        fromCache = meta.fromCache
    )

    /**
     * The default is used only when data is null; an empty list is returned unchanged.
     */
    override fun getDataOrDefault(default: List<Person2>): List<Person2> {
        return data ?: default
    }
}
