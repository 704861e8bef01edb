/*
 * Holds one person record decoded from JSON by kotlinx.serialization into an internal data class.
 * Timestamp fields become Long values through DateTimeSerializer: added and updated use AnyFormat,
 * while deceased and dob use Full. The additionalNames and historicalNames fields stay as raw
 * JsonElement trees and are not decoded further.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.PersonGender
import obraria.mobile.sdk.synergysports.model.competitor.PersonStatus
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The decoder throws if added, nameFullLocal, organization, organizationId, personId or updated is
 * absent. Absent gender or status becomes UNKNOWN, and absent images becomes an empty list.
 */
@Serializable
internal data class DatacorePerson(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val additionalDetails: DatacorePersonDetails? = null,
    val additionalNames: JsonElement? = null,
    @Serializable(with = DateTimeSerializer.Full::class)
    val deceased: Long? = null,
    @Serializable(with = DateTimeSerializer.Full::class)
    val dob: Long? = null,
    val externalId: String? = null,
    val gender: PersonGender = PersonGender.UNKNOWN,
    val historicalNames: JsonElement? = null,
    val images: List<DatacoreImage> = emptyList(),
    val languageLocal: String? = null,
    val nameAbbreviated: String? = null,
    val nameFamilyLatin: String? = null,
    val nameFamilyLocal: String? = null,
    val nameFullLatin: String? = null,
    val nameFullLocal: String,
    val nameGivenLatin: String? = null,
    val nameGivenLocal: String? = null,
    val nationality: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val personId: String,
    val representing: String? = null,
    val social: DatacoreSocial? = null,
    val status: PersonStatus = PersonStatus.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
