package obraria.mobile.sdk.synergysports.model.competition

import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.SynergyImage
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup

data class Season2(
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
) {
    /**
     * Replaces the generated toString to label output as Season; properties added to the
     * constructor must also be added here by hand.
     */
    override fun toString(): String =
        "Season(id=$id, name=$name, nameShort=$nameShort, competitionId=$competitionId, startDate=$startDate, " +
            "endDate=$endDate, status=$status, ageGroup=$ageGroup, images=$images, standingsRules=$standingsRules)"
}

/** The same season model, under the name the results and mappers use. */
typealias Season = Season2
