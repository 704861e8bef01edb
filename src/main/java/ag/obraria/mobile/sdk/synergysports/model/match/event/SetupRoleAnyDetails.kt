/*
 * Event details holding an optional name and number plus a role; every field has a default, so
 * kotlinx.serialization can decode input where any of them is missing.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import kotlinx.serialization.Serializable

@Serializable
public data class SetupRoleAnyDetails(
    val name: String? = null,
    val number: Int? = null,
    val position: PersonRole = PersonRole.UNKNOWN,
) : EventMarker
