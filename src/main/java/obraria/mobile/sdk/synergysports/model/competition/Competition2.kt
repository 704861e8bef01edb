package obraria.mobile.sdk.synergysports.model.competition

import obraria.mobile.sdk.synergysports.model.common.SynergyImage
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup

data class Competition2(
    val id: String,
    val name: String,
    val abbreviation: String?,
    val ageGroup: AgeGroup,
    val images: List<SynergyImage>
) {
    /**
     * Printed as "Competition(...)" without the 2 suffix; the fields are the same as the generated
     * toString.
     */
    override fun toString(): String =
        "Competition(id=$id, name=$name, abbreviation=$abbreviation, ageGroup=$ageGroup, images=$images)"
}
