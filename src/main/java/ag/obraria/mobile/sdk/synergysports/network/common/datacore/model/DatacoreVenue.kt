/*
 * Describes one venue record decoded with kotlinx.serialization, holding its names, address,
 * capacity, owning organization, site and timing data as plain values.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.model.match.VenueStatus
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding throws if venueId, nameLocal, timezone, organization, organizationId, added or updated
 * is absent. DateTimeSerializer.AnyFormat reads the two timestamps into Long, and a missing status
 * becomes VenueStatus.UNKNOWN.
 */
@Serializable
internal data class DatacoreVenue(
    val abbreviationLatin: String? = null,
    val abbreviationLocal: String? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val address: DatacoreAddress? = null,
    val alternateNameLatin: String? = null,
    val alternateNameLocal: String? = null,
    val capacity: Int? = null,
    val countryCode: String? = null,
    val externalId: String? = null,
    val historicalNames: List<DatacoreHistoricalName>? = null,
    val masterVenueId: String? = null,
    val nameLatin: String? = null,
    val nameLocal: String,
    val organization: DatacoreResource,
    val organizationId: String,
    val site: DatacoreResource? = null,
    val siteId: String? = null,
    val social: DatacoreSocial? = null,
    val status: VenueStatus = VenueStatus.UNKNOWN,
    val timezone: String,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
    val venueId: String
)
