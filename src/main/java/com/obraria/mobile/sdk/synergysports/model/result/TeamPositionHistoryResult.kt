package com.obraria.mobile.sdk.synergysports.model.result

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.TeamPositionHistory

/**
 * Model representing the position history of a team
 *
 * The data is a single [TeamPositionHistory].
 */
data class TeamPositionHistoryResult(
    override val data: TeamPositionHistory? = null,
    override val error: String? = null,
    override val nextPage: PagingParams? = null,
    override val time: String? = null,
    override val generationTime: Double? = null,
    override val fromCache: Boolean = false,
    override val cause: Throwable? = null
) : ApiResult<TeamPositionHistory>
