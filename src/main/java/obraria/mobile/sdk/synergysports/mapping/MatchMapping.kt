/*
 * Turns Datacore fixtures, competitors, play-by-play events, comments, match summaries and venues
 * into the SDK's match models. Records that only reference a team, person or season are completed
 * from the feed's includes through resolveInclude with the Koin context. The team and person
 * results then go through CompetitorMapper. Clocks arrive in seconds and become MatchClock values
 * in milliseconds. An event keeps its raw options JSON as details, and decodeEventDetails later
 * decodes it by class, type and sub type. Both decoders here log a failure and return null instead
 * of throwing.
 */
package obraria.mobile.sdk.synergysports.mapping

import ag.obraria.mobile.sdk.synergysports.model.match.Address
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchClock
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventClass
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventSubType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.Venue
import ag.obraria.mobile.sdk.synergysports.model.match.event.ClockMainAdjustDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.ClockSuspensionAdjustDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.EventMarker
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.SetupFixturePostDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SetupPersonDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SetupRoleAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportBlueCardDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportCoinTossLostDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportCoinTossWonDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalkeeperChangeDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportRedCardDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSevenMeterPenaltyAwardedDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSevenMeterPenaltyShotDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportShootoutAttemptAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportShootoutStartDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportShootoutTossLostDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportShootoutTossWonDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSuspensionAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportTimeoutAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportVideoReviewAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportYellowCardDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.StatisticsExternalDetails
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreComment
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreCompetitor
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreEvent
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreIncludes
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchSummary
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeason
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreVenue
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import io.github.aakira.napier.Napier
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Datacore clocks are in seconds; the models count milliseconds. */
private fun Double.toMatchClock() = MatchClock(this * 1000)

/**
 * Maps a Datacore fixture to a [Match]; teams and the season (for the competition id) are taken
 * from the feed's includes when they were sent.
 */
internal fun DatacoreMatch.mapMatch(context: KoinComponent, includes: DatacoreIncludes?): Match = Match(
    id = fixtureId,
    name = nameLocal ?: nameLatin,
    competitionId = includes.resolveInclude<DatacoreSeason>(context, season)?.competitionId.orEmpty(),
    seasonId = seasonId,
    scheduledStartTime = startTimeUTC,
    actualStartTime = startTimeActualUTC,
    estimatedEndTime = estimatedFinishTimeUTC,
    actualEndTime = endTimeActualUTC,
    competitors = competitors.map { it.mapCompetitor(context, includes) },
    status = status,
    roundId = round?.id,
    round = roundNumber ?: roundCode,
    liveDataAvailable = liveDataAvailable ?: false,
    timesUnconfirmed = timesUnconfirmed ?: false,
    draw = competitors.any { it.draw == true },
)

/**
 * teamId is copied from the entity id even when the team is not in the includes, so team can be
 * null while teamId is set; head-to-head finds competitors by this id. The score passes through as
 * given and is parsed only where it is needed. A missing home flag becomes false.
 */
internal fun DatacoreCompetitor.mapCompetitor(context: KoinComponent, includes: DatacoreIncludes?) = MatchCompetitor(
    teamId = entityId,
    team = includes.resolveInclude<DatacoreTeam>(context, entity)?.let(CompetitorMapper::toTeamModel),
    score = score,
    secondaryScore = secondaryScore,
    isHome = isHome ?: false,
)

/** Maps a play-by-play event; its person and team come from the includes when sent. */
internal fun DatacoreEvent.mapEvent(context: KoinComponent, includes: DatacoreIncludes?) = MatchEvent(
    id = eventId,
    eventClass = eventClass,
    type = eventType,
    subtype = subType,
    timestamp = timestamp,
    eventTime = eventTime,
    matchClock = clock?.toMatchClock(),
    shotClock = shotClock?.toMatchClock(),
    x = x,
    y = y,
    z = z,
    person = person?.let { includes.resolveInclude<DatacorePerson>(context, it) }?.let(CompetitorMapper::toPersonModel),
    team = entity?.let { includes.resolveInclude<DatacoreTeam>(context, it) }?.let(CompetitorMapper::toTeamModel),
    period = periodId,
    scores = scores,
    details = options ?: JsonNull,
)

/**
 * Both id and eventId take the comment's event id, and the timestamp is its event time. A clock of
 * 95.5 seconds becomes 95500 milliseconds.
 */
internal fun DatacoreComment.mapComment() = CommentEvent(
    id = eventId,
    timestamp = eventTime,
    eventId = eventId,
    commentary = commentary,
    matchClock = clock?.toMatchClock(),
)

/** Live state of a match; each team's score is read from its summary entry. */
internal fun DatacoreMatchSummary.mapMatchSummary() = LiveMatchDetails(
    mainClock = clock.main.toMatchClock(),
    shotClock = clock.shot?.toMatchClock(),
    clockRunning = clock.running,
    matchStatus = status.fixture,
    periodStatus = status.period,
    period = status.periodId,
    scores = entities.mapValues { (_, entity) -> entity["score"]?.jsonPrimitive?.intOrNull ?: 0 },
)

/**
 * The address's suburb becomes the city, and its country code wins over the venue's own. An
 * Address is always built: with no address record every field is null except the country code,
 * which then comes from the venue. The name has no Latin fallback.
 */
internal fun DatacoreVenue.mapVenue() = Venue(
    id = venueId,
    name = nameLocal,
    capacity = capacity,
    address = Address(
        address = address?.address1,
        addressSecondary = address?.address2,
        addressTertiary = address?.address3,
        city = address?.suburb,
        countryCode = address?.countryCode ?: countryCode,
        latitude = address?.latitude,
        longitude = address?.longitude,
        postalCode = address?.postalCode,
        state = address?.state,
    ),
)

/**
 * Decodes the details of a timeline event into the model of its class, type and sub type, with
 * the SDK's Json. Null when the event has no details model or its details do not decode.
 */
fun decodeEventDetails(event: MatchEvent, context: KoinComponent): EventMarker? {
    val details = event.details ?: return null
    // mapEvent stores JsonNull when an event has no options, so this check catches the usual
    // no-details case before any serializer is chosen.
    if (details is JsonNull) return null
    // The serializer is chosen by class, then type, then sub type. Any unmatched combination
    // reaches an inner else that gives null, and the elvis at the end turns that into a null
    // result. For example, SPORT with COIN_TOSS and WON gives SportCoinTossWonDetails, while
    // COIN_TOSS with any other sub type gives null.
    val serializer: DeserializationStrategy<EventMarker> = when (event.eventClass) {
        // Clock events have a model only for an ADJUST of the MAIN or SUSPENSION clock.
        MatchEventClass.CLOCK -> when {
            event.type == MatchEventType.MAIN && event.subtype == MatchEventSubType.ADJUST -> ClockMainAdjustDetails.serializer()
            event.type == MatchEventType.SUSPENSION && event.subtype == MatchEventSubType.ADJUST -> ClockSuspensionAdjustDetails.serializer()
            else -> null
        }
        // A FIXTURE event needs the POST sub type; PERSON and ROLE events decode whatever their
        // sub type.
        MatchEventClass.SETUP -> when (event.type) {
            MatchEventType.FIXTURE -> if (event.subtype == MatchEventSubType.POST) SetupFixturePostDetails.serializer() else null
            MatchEventType.PERSON -> SetupPersonDetails.serializer()
            MatchEventType.ROLE -> SetupRoleAnyDetails.serializer()
            else -> null
        }
        // Most sport types use one model for every sub type; coin toss, seven metre penalty,
        // shoot-out and shoot-out toss also look at the sub type.
        MatchEventClass.SPORT -> when (event.type) {
            MatchEventType.BLUE_CARD -> SportBlueCardDetails.serializer()
            MatchEventType.COIN_TOSS -> when (event.subtype) {
                MatchEventSubType.WON -> SportCoinTossWonDetails.serializer()
                MatchEventSubType.LOST -> SportCoinTossLostDetails.serializer()
                else -> null
            }
            MatchEventType.GOAL -> SportGoalAnyDetails.serializer()
            MatchEventType.GOAL_KEEPER_CHANGE -> SportGoalkeeperChangeDetails.serializer()
            MatchEventType.RED_CARD -> SportRedCardDetails.serializer()
            // AWARDED gives the awarded model; any other sub type, null included, is decoded as a
            // shot.
            MatchEventType.SEVEN_METRE_PENALTY ->
                if (event.subtype == MatchEventSubType.AWARDED) SportSevenMeterPenaltyAwardedDetails.serializer()
                else SportSevenMeterPenaltyShotDetails.serializer()
            // Only the START of a shoot-out has a details model.
            MatchEventType.SHOOT_OUT -> if (event.subtype == MatchEventSubType.START) SportShootoutStartDetails.serializer() else null
            MatchEventType.SHOOT_OUT_ATTEMPT -> SportShootoutAttemptAnyDetails.serializer()
            MatchEventType.SHOOT_OUT_TOSS -> when (event.subtype) {
                MatchEventSubType.WON -> SportShootoutTossWonDetails.serializer()
                MatchEventSubType.LOST -> SportShootoutTossLostDetails.serializer()
                else -> null
            }
            MatchEventType.SUSPENSION -> SportSuspensionAnyDetails.serializer()
            MatchEventType.TIMEOUT -> SportTimeoutAnyDetails.serializer()
            MatchEventType.VIDEO_REVIEW -> SportVideoReviewAnyDetails.serializer()
            MatchEventType.YELLOW_CARD -> SportYellowCardDetails.serializer()
            else -> null
        }
        // Statistics events decode only when their type is EXTERNAL.
        MatchEventClass.STATISTICS -> if (event.type == MatchEventType.EXTERNAL) StatisticsExternalDetails.serializer() else null
        // Unknown classes have no details model, so the result is null.
        MatchEventClass.UNKNOWN -> null
    } ?: return null
    return try {
        // The Json instance is fetched from the Koin context on each call.
        context.get<Json>().decodeFromJsonElement(serializer, details)
    } catch (e: Throwable) {
        // Any failure, including details that do not match the chosen model, is logged with the
        // event id and turned into null, so callers get a missing marker rather than an exception.
        Napier.e("Failed to decode details of event ${event.id}", e)
        null
    }
}

/** Decodes a JSON element with the SDK's Json, or null when it does not fit [T]. */
internal inline fun <reified T> JsonElement.parse(context: KoinComponent): T? = try {
    // The reified type lets decodeFromJsonElement find the serializer for T at the call site.
    context.get<Json>().decodeFromJsonElement<T>(this)
} catch (e: Throwable) {
    // Only the type's simple name is logged, because the element carries no id here.
    Napier.e("Failed to decode ${T::class.simpleName}", e)
    null
}
