/*
 * Holds the outcome of one match-info request as an ApiResult: either the match data or an error
 * message with its cause, plus paging, timing and cache details.
 */
package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo

data class MatchInfoResult(
    override val data: MatchInfo? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null) : ApiResult<MatchInfo>
