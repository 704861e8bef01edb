/*
 * Immutable team record, without serialization annotations, holding optional abbreviation and
 * venue plus venue ids, images and people.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.SynergyImage

data class Team(
    val id: String,
    val name: String,
    val abbr: String?,
    val venueId: String?,
    val allVenueIds: List<String>,
    val images: List<SynergyImage>,
    val people: List<Person>,
)
