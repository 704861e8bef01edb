/*
 * Holds one season record decoded with kotlinx.serialization, giving the competition and
 * organization both as nested DatacoreResource values and as plain id strings. DateTimeSerializer
 * reads the four timestamps into Long values: added and updated through its AnyFormat serializer,
 * startDate and endDate through its Date serializer. Being internal, the class stays inside this
 * module.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.competition.EventType
import obraria.mobile.sdk.synergysports.model.competition.SeasonStatus
import obraria.mobile.sdk.synergysports.model.competition.SeasonType
import obraria.mobile.sdk.synergysports.model.competitor.AgeGroup
import obraria.mobile.sdk.synergysports.model.competitor.TeamDiscipline
import obraria.mobile.sdk.synergysports.model.competitor.TeamGender
import obraria.mobile.sdk.synergysports.model.competitor.TeamRepresentation
import obraria.mobile.sdk.synergysports.model.competitor.TeamStandard
import kotlinx.serialization.Serializable

/**
 * A property with a default may be missing from the input and then takes that default: UNKNOWN for
 * classification fields such as gender and seasonType, null for the nullable fields, and an empty
 * list for promotionRelegationRules. The sixteen properties without a default, such as seasonId,
 * startDate, images and year, must be present, or decoding fails with a missing-field
 * SerializationException.
 */
@Serializable
internal data class DatacoreSeason(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val ageGroup: AgeGroup = AgeGroup.UNKNOWN,
    val competition: DatacoreResource,
    val competitionId: String,
    val configuration: DatacoreSeasonConfiguration? = null,
    val discipline: TeamDiscipline = TeamDiscipline.UNKNOWN,
    val durationFull: Int? = null,
    @Serializable(with = DateTimeSerializer.Date::class)
    val endDate: Long? = null,
    val eventType: EventType = EventType.UNKNOWN,
    val externalId: String? = null,
    val fixtureProfile: DatacoreResource? = null,
    val gender: TeamGender = TeamGender.UNKNOWN,
    val grade: String? = null,
    val images: List<DatacoreImage>,
    val includeInStatistics: Boolean,
    val internationalReference: String? = null,
    val leaderCriteriaId: String? = null,
    val leadersCriteria: DatacoreResource? = null,
    val liveDataAvailable: Boolean,
    val liveVideoAvailable: Boolean,
    val lockStandings: Boolean,
    val nameLatin: String? = null,
    val nameLocal: String,
    val nameShortLatin: String? = null,
    val nameShortLocal: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val profileId: String? = null,
    val promotionRelegationRules: List<DatacoreStandingsRule> = emptyList(),
    val representation: TeamRepresentation = TeamRepresentation.UNKNOWN,
    val rosterConfiguration: DatacoreRosterConfiguration? = null,
    val seasonId: String,
    val seasonType: SeasonType = SeasonType.UNKNOWN,
    val social: DatacoreSocial? = null,
    val standard: TeamStandard = TeamStandard.UNKNOWN,
    val standingConfiguration: DatacoreResource? = null,
    val standingConfigurationId: String? = null,
    @Serializable(with = DateTimeSerializer.Date::class)
    val startDate: Long,
    val status: SeasonStatus = SeasonStatus.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
    val videoProduction: String,
    val year: Int
)
