/*
 * Holds one season of the competition named by competitionId: its names, a start and an optional
 * end as Long values, its status, age group, images and standings rules.
 */
package obraria.mobile.sdk.synergysports.model.competition

import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.SynergyImage
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup

data class Season(
    val id: String,
    val name: String,
    val nameShort: String?,
    val competitionId: String,
    val startDate: Long,
    val endDate: Long?,
    val status: SeasonStatus,
    val ageGroup: AgeGroup,
    val images: List<SynergyImage>,
    val standingsRules: List<StandingsRule>
)
