/*
 * Holds one person's profile: id, name, image list and status are always present, while names,
 * birth date, nationality, height, weight, position, role and shirt number may be null.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.SynergyImage

data class Person(
        val id: String,
        val name: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: Long?,
        val nationality: String?,
        val height: Int?,
        val weight: Int?,
        val position: PlayerPosition?,
        val role: PersonRole?,
        val shirtNumber: String?,
        val images: List<SynergyImage>,
        val status: PersonStatus
)
