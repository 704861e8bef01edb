/*
 * Serializable record pairing fixture, organization and season resources with their string ids; no
 * property has a default, so decoding fails when any key is missing.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreH2H(
    val fixture: DatacoreResource,
    val fixtureId: String,
    val organization: DatacoreResource,
    val organizationId: String,
    val season: DatacoreResource,
    val seasonId: String,
)
