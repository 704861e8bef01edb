/*
 * Holds one match record as decoded by kotlinx.serialization, mostly a flat copy of its JSON
 * fields with nested datacore models for competitors, resources, social and environmental details.
 * Eight timestamp properties are parsed by DateTimeSerializer.AnyFormat into Long values. A
 * decoded instance is read-only, and as an internal class it is visible only inside its module.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.CompetitorType
import obraria.mobile.sdk.synergysports.model.competitor.TeamDiscipline
import ag.obraria.mobile.sdk.synergysports.model.match.DrillType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.MatchType
import ag.obraria.mobile.sdk.synergysports.model.match.MaxPeriod
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Seven properties have no default (added, fixtureId, organization, organizationId, season,
 * seasonId and updated), so decoding fails with a missing-field error when any of them is absent.
 * Every other property falls back when its key is missing: nullable values to null, competitors to
 * an empty list, and the enum properties to UNKNOWN. For example, a payload with only those seven
 * keys decodes with status UNKNOWN and startTimeUTC null. For the Long timestamps, how text is
 * turned into a number is left entirely to DateTimeSerializer.AnyFormat.
 */
@Serializable
internal data class DatacoreMatch(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val attendance: Int? = null,
    val competitors: List<DatacoreCompetitor> = listOf(),
    val competitorType: CompetitorType = CompetitorType.UNKNOWN,
    val discipline: TeamDiscipline = TeamDiscipline.UNKNOWN,
    val duration: Int? = null,
    val durationFull: Int? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val endTimeActualUTC: Long? = null,
    val environmental: DatacoreEnvironmentalDetails? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val estimatedFinishTimeUTC: Long? = null,
    val externalId: String? = null,
    val featureMatch: Boolean? = null,
    val fixtureId: String,
    val fixtureNumber: Int? = null,
    val fixtureProfile: DatacoreResource? = null,
    val fixtureType: MatchType = MatchType.UNKNOWN,
    val includeInStandings: Boolean? = null,
    val internationalReference: String? = null,
    val liveDataAvailable:  Boolean? = null,
    val liveVideoAvailable: Boolean? = null,
    val locked:  Boolean? = null,
    val maximumPeriodTypeUsed: MaxPeriod = MaxPeriod.UNKNOWN,
    val nameLatin: String? = null,
    val nameLocal: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val placingIfLost: Int? = null,
    val placingIfWon: Int? = null,
    val pool: DatacoreResource? = null,
    val poolCode: String? = null,
    val practiceDrillType: DrillType = DrillType.UNKNOWN,
    val profileId: String? = null,
    val round: DatacoreResource? = null,
    val roundCode: String? = null,
    val roundNumber: String? = null,
    val season: DatacoreResource,
    val seasonId: String,
    val sellout: Boolean? = null,
    val series: DatacoreResource? = null,
    val seriesCode: String? = null,
    val seriesFixtureNumber: Int? = null,
    val social: DatacoreSocial? = null,
    val stage: DatacoreResource? = null,
    val stageCode: String? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val startTimeActualUTC: Long? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val startTimeLocal: Long? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val startTimeUTC: Long? = null,
    val status: MatchStatus = MatchStatus.UNKNOWN,
    val ticketURL: String? = null,
    val timesUnconfirmed: Boolean? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
    val venue: DatacoreResource? = null,
    val venueId: String? = null,
)
