/*
 * Describes one team's row in a standings table, placed by three groupings, with values looked up
 * first by points group, then by column.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.StatsValue

public data class StandingsRow internal constructor(
    public val id: String,
    public val baseGrouping: StandingsRowGroup,
    public val conferenceDivisionGrouping: StandingsRowGroup,
    public val stagePoolGrouping: StandingsRowGroup,
    public val teamId: String,
    public val team: Team?,
    public val position: Int?,
    public val round: String?,
    public val points: Map<StandingsPointsGroup, Map<StandingsColumn, StatsValue>>,
)
