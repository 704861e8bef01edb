package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.SynergyImage

/**
 * Equality and hashCode use all seven properties, comparing list contents element by element.
 */
data class Team2(
    val id: String,
    val name: String,
    val abbr: String?,
    val venueId: String?,
    val allVenueIds: List<String>,
    val images: List<SynergyImage>,
    val people: List<Person2>,
) {
    // String form is labelled "Team", not after the class name.
    override fun toString(): String =
        "Team(id=$id, name=$name, abbr=$abbr, venueId=$venueId, allVenueIds=$allVenueIds, images=$images, people=$people)"
}

/** The same team model, under the name the stats, standings and event models use. */
typealias Team = Team2
