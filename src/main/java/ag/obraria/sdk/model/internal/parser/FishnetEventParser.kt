/*
 * Converts raw feed events into typed SDK events and groups them by their match. The single-event
 * make resolves the event type, builds a base Event with the shared fields, and then wraps it in a
 * sport-specific event chosen by sport id. The list form runs each event through that path and
 * builds each match's Contest once.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContesterCoordinate
import ag.obraria.sdk.model.core.Direction
import ag.obraria.sdk.model.core.EventReason
import ag.obraria.sdk.model.core.MatchSituation
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PlayerType
import ag.obraria.sdk.model.core.Result
import ag.obraria.sdk.model.core.TeamType
import ag.obraria.sdk.model.core.events.BasketballEvent
import ag.obraria.sdk.model.core.events.Event
import ag.obraria.sdk.model.core.events.EventType
import ag.obraria.sdk.model.core.events.HandballEvent
import ag.obraria.sdk.model.core.events.IceHockeyEvent
import ag.obraria.sdk.model.core.events.SoccerEvent
import ag.obraria.sdk.model.core.events.TennisEvent
import ag.obraria.sdk.model.core.events.TennisGameOpportunity
import ag.obraria.sdk.model.core.events.TennisPointType
import ag.obraria.sdk.model.internal.FishnetContestTime
import ag.obraria.sdk.model.internal.FishnetEvent
import ag.obraria.sdk.model.internal.mapping.EventMapping

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal fun FishnetEvent.make(): Event? {
    val event = this
    // Uses type, or name when type is null, to resolve the event type; an UNKNOWN result stops
    // parsing and returns null, so the event is dropped.
    val eventTypeParsed = EventMapping.getEventTypeFromId(event._typeid, event.type ?: event.name).takeIf { it != EventType.UNKNOWN } ?: return null
    val tennisGamePoint: Result? = null
    val betradarSpecial: Boolean? = null
    val soccerContested: EventReason? = null
    val soccerInvolved: List<Player>? = null

    // Refines the parsed type from extra fields: a penalty shot with status "goal" or "miss"
    // becomes a scored or missed penalty, while a null here falls back to the later candidates.
    val remappedEventType = when (eventTypeParsed) {
        EventType.PENALTY_SHOT -> {
            val statusJsonPrimitive = event.status as? JsonPrimitive
            when (statusJsonPrimitive?.content) {
                "goal" -> EventType.PENALTY_GOAL_SCORED
                "miss" -> EventType.PENALTY_MISSED
                else -> null
            }
        }
        EventType.SCORE_CHANGED -> {
            val penaltyJsonPrimitive = event.penalty as? JsonPrimitive
            if (penaltyJsonPrimitive?.content == "true") {
                null
            } else {
                EventType.SCORE_CHANGED
            }
        }
        else -> null
    }

    // Applies only to soccer period starts, where the period value selects a special soccer event
    // type; it is used only when the remapping above gave null.
    val specialSoccerEventFromPeriod = if (FishnetSportId.FISHNET_SOCCER.id == event._sid && eventTypeParsed == EventType.PERIOD_STARTED) {
        EventMapping.getSpecialSoccerEventFromPeriod(event.period)
    } else null

    // Scorers are tagged with the SCORER type and appended after assists, player and keeper in the
    // final players list.
    val involvedFromScorers = event.scorers?.map { it.make(playerType = PlayerType.SCORER) }

    // The type precedence is remapped type, then the special soccer period event, then the parsed
    // type. A time of -1 means no contest time, and a missing injury time becomes -1. Timestamps
    // are seconds multiplied into milliseconds, so a missing value becomes 0. The result field is
    // preferred over score.
    val tempEvent = Event(
        id = event._id,
        sport = FishnetSportId.makeFromId(event._sid),
        tournamentId = event._tid,
        name = event.name,
        type = remappedEventType ?: specialSoccerEventFromPeriod ?: eventTypeParsed,
        contestTime = event.time?.toInt()?.takeIf { it != -1 }?.let { tempTime ->
            FishnetContestTime(tempTime, event.seconds, event.injurytime ?: -1)
        },
        createdTime = (event.uts?: 0L) * 1000L,
        updatedTime = (event.updated_uts?: 0L) * 1000L,
        canceled = event.disabled != 0,
        team = TeamType.fromString(event.team),
        result = (event.result ?: event.score)?.toPublic(),
        period = event.period,
        players = (event.assists?.map { it.make(playerType = PlayerType.ASSIST) }.orEmpty()
                + listOfNotNull(event.player?.let { it.make(playerType = PlayerType.PLAYER) }, event.keeper?.let { it.make(playerType = PlayerType.KEEPER) }))
                        + involvedFromScorers.orEmpty(),
        scoutId = event._scoutid
    )

    // Wraps the shared base event in a sport-specific type, and an unmatched sport id returns the
    // base event unchanged.
    return when (event._sid) {
        FishnetSportId.FISHNET_TENNIS.id -> TennisEvent(
            setScore = event.set_score?.toResult(),
            gameScore = event.game_score?.toResult(),
            gamePoints = event.game_points?.toResult() ?: tennisGamePoint,
            pointType = TennisPointType.fromString(event.pointtype),
            opportunity = TennisGameOpportunity.opportunityFromString(event.pointflag),
            wonOpportunity = TennisGameOpportunity.wonOpportunityFromString(event.pointflag),
            servingTeam = TeamType.fromInt(event.service),
            scoringTeam = TeamType.fromString(event.team),
            event = tempEvent
        )

        // The penalty field must be a JSON primitive holding a boolean. The kotlinx jsonPrimitive
        // and boolean accessors throw otherwise, rather than returning null.
        FishnetSportId.FISHNET_SOCCER.id -> SoccerEvent(
            assists = event.assists?.map { it.make() },
            coordinates = ContesterCoordinate.fromInt(event.x, event.y),
            ownGoal = event.owngoal,
            penalty = event.penalty?.jsonPrimitive?.boolean ?: betradarSpecial,
            situation = MatchSituation.getFromString(event.situation),
            event = tempEvent
        )

        FishnetSportId.FISHNET_BASKETBALL.id -> BasketballEvent(
            points = event.points,
            awardedFreeThrows = event.awarded,
            coordinates = ContesterCoordinate.fromInt(event.x, event.y),
            direction = event.makeDirection(),
            reason = if (event.reason != null) EventReason.getFrom(event.reason) else soccerContested,
            event = tempEvent
        )

        FishnetSportId.FISHNET_HANDBALL.id -> HandballEvent(
            coordinates = ContesterCoordinate.fromInt(event.x, event.y),
            suspensionMinutes = event.minutes,
            event = tempEvent
        )

        FishnetSportId.FISHNET_ICE_HOCKEY.id -> IceHockeyEvent(
            assists = event.assists?.map { it.make() } ?: soccerInvolved,
            coordinates = ContesterCoordinate.fromInt(event.x, event.y),
            event = tempEvent
        )

        else -> tempEvent
    }
}

/**
 * Any other direction string, including null, yields null.
 */
internal fun FishnetEvent.makeDirection(): Direction? {
    return when(direction) {
        "defensive" -> Direction.DEFENSIVE
        "offensive" -> Direction.OFFENSIVE
        else -> null
    }
}

/**
 * Linked maps keep matches in first-seen order. Events with no match, or whose own parsing returns
 * null, are skipped.
 */
internal fun List<FishnetEvent>.make(sdk: SRSDK): Map<Contest, List<Event>> {
    val resultContestsHashMap = linkedMapOf<Long, Contest>()
    val resultEventsHashMap = linkedMapOf<Long, MutableList<Event>>()

    forEach { activity ->
        activity.match?.let { eventForCompetition ->
            activity.make()?.let { parsedEvent ->
                when (resultEventsHashMap[eventForCompetition._id]) {
                    // The Contest is built only from the first parsed event of each match, using
                    // that event's period score and period; later events only append to the list.
                    null -> {
                        resultEventsHashMap[eventForCompetition._id] = arrayListOf(parsedEvent)
                        resultContestsHashMap[eventForCompetition._id] = eventForCompetition.make(sdk = sdk, singlePeriodUpdate = activity.periodscore, singlePeriodType = activity.period)
                    }

                    else -> resultEventsHashMap[eventForCompetition._id]?.add(parsedEvent)
                }
            }
        }
    }

    // The non-null assertion holds because both maps receive each match id together in the branch
    // above.
    return resultEventsHashMap.mapKeys { resultContestsHashMap[it.key]!! }
}
