/*
 * Holds a competition record decoded with kotlinx.serialization. Fields without defaults (added,
 * competitionId, images, nameLocal, organization, organizationId and updated) must be present in
 * the input. The rest fall back to null, an empty list or UNKNOWN when absent. The added and
 * updated timestamps are parsed by DateTimeSerializer.AnyFormat into Long values.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competition.EventType
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * If any required field is missing, decoding throws instead of building a partial object.
 */
@Serializable
internal data class DatacoreCompetition(
    val abbreviationLatin: String? = null,
    val abbreviationLocal: String? = null,
    @Serializable(DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val ageGroup: AgeGroup = AgeGroup.UNKNOWN,
    val competitionId: String,
    val eventType: EventType = EventType.UNKNOWN,
    val externalId: String? = null,
    val historicalNames: List<DatacoreHistoricalName> = emptyList(),
    val images: List<DatacoreImage>,
    val internationalReference: String? = null,
    val league: DatacoreResource? = null,
    val leagueId: String? = null,
    val nameLatin: String? = null,
    val nameLocal: String,
    val organization: DatacoreResource,
    val organizationId: String,
    val social: DatacoreSocial? = null,
    @Serializable(DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
