/*
 * Holds a competition's id, name, optional abbreviation, age group and images; equality compares
 * all five.
 */
package obraria.mobile.sdk.synergysports.model.competition

import obraria.mobile.sdk.synergysports.model.common.SynergyImage
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup

data class Competition(
    val id: String,
    val name: String,
    val abbreviation: String?,
    val ageGroup: AgeGroup,
    val images: List<SynergyImage>
)
