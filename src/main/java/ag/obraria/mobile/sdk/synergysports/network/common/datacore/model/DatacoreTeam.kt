/*
 * Holds one team record as decoded by kotlinx.serialization, with each JSON key named in
 * @SerialName mapped onto a Kotlin property. The class has no logic of its own: the added and
 * updated timestamps pass through DateTimeSerializer.AnyFormat into Long values, and every other
 * property uses its own type's serializer.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup
import obraria.mobile.sdk.synergysports.model.competitor.TeamDiscipline
import obraria.mobile.sdk.synergysports.model.competitor.TeamGender
import obraria.mobile.sdk.synergysports.model.competitor.TeamStandard
import obraria.mobile.sdk.synergysports.model.competitor.TeamStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default (added, additionalNames, colors, contacts, entityId, images,
 * nameFullLocal, organization, organizationId, updated) must be present in the input, or decoding
 * throws a SerializationException. The rest fall back to null, an empty list or an UNKNOWN enum
 * constant when their key is absent. The organization and entityGroup objects are decoded
 * separately from their matching id strings, so nothing here checks that the two agree.
 */
@Serializable
internal data class DatacoreTeam(
    @SerialName("added")
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    @SerialName("additionalNames")
    val additionalNames: DatacoreAdditionalNames,
    @SerialName("address")
    val address: DatacoreAddress? = null,
    @SerialName("ageGroup")
    val ageGroup: AgeGroup = AgeGroup.UNKNOWN,
    @SerialName("codeLatin")
    val codeLatin: String? = null,
    @SerialName("codeLocal")
    val codeLocal: String? = null,
    @SerialName("colors")
    val colors: DatacoreColors,
    @SerialName("contacts")
    val contacts: DatacoreContacts,
    @SerialName("defaultVenueId")
    val defaultVenueId: String? = null,
    @SerialName("alternateVenueIds")
    val alternateVenueIds: List<String> = emptyList(),
    @SerialName("details")
    val details: DatacoreTeamDetails? = null,
    @SerialName("discipline")
    val discipline: TeamDiscipline? = null,
    @SerialName("entityGroup")
    val entityGroup: DatacoreResource? = null,
    @SerialName("entityGroupId")
    val entityGroupId: String? = null,
    @SerialName("entityId")
    val entityId: String,
    @SerialName("externalId")
    val externalId: String? = null,
    @SerialName("gender")
    val gender: TeamGender = TeamGender.UNKNOWN,
    @SerialName("grade")
    val grade: String? = null,
    @SerialName("historicalNames")
    val historicalNames: List<DatacoreHistoricalName> = emptyList(),
    @SerialName("images")
    val images: List<DatacoreImage>,
    @SerialName("internationalReference")
    val internationalReference: String? = null,
    @SerialName("nameFullLatin")
    val nameFullLatin: String? = null,
    @SerialName("nameFullLocal")
    val nameFullLocal: String,
    @SerialName("organization")
    val organization: DatacoreResource,
    @SerialName("organizationId")
    val organizationId: String,
    @SerialName("representing")
    val representing: String? = null,
    @SerialName("social")
    val social: DatacoreSocial? = null,
    @SerialName("standard")
    val standard: TeamStandard = TeamStandard.UNKNOWN,
    @SerialName("status")
    val status: TeamStatus = TeamStatus.UNKNOWN,
    @SerialName("updated")
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
