package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams

/**
 * Common shape of every SDK result: the data on success, or an error text with its cause.
 * Paging and feed metadata of the answered request travel with it.
 */
interface ApiResult<T> {
    val data: T?
    val error: String?
    val nextPage: PagingParams?
    val time: String?
    val generationTime: Double?
    val fromCache: Boolean
    val cause: Throwable?

    fun dataOrDefault(default: T): T = data ?: default

    fun getDataOrDefault(default: T): T = dataOrDefault(default)

    fun getOrDefault(default: T): T = dataOrDefault(default)

    fun competitorDataOrDefault(fallback: T): T = dataOrDefault(fallback)

    fun getNextPageToken(): PagingParams? = nextPage
}

/**
 * A result whose data is one object (or one list) rather than a page of items.
 */
interface ObjectResult<T> : ApiResult<T>
