/*
 * Builds a point-by-point tennis view from score-change events, where each group collects the
 * events up to a game-closing 0-0 point and maps to its own ordered list of point items. update
 * passes the events to updateTennis, which decides for each event whether it closes the current
 * group or opens a new one. It then hands the event to addItemToGroup, which stores the group and
 * item when needed and refreshes the group's score, timestamp, activity and starting team. Groups,
 * the group-to-items map and the period index are shared state in atomic references, and new
 * collections replace them rather than being edited in place.
 */
package ag.obraria.sdk.model.core

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.events.EventType
import ag.obraria.sdk.model.core.events.TennisEvent
import ag.obraria.sdk.model.internal.parser.addPoint
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import korlibs.time.DateTime
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

data class PointFlow(
    private val periodIndexInt: AtomicInt = atomic(0),
    private val groupsInt: AtomicRef<List<PointFlowGroup>>,
    private val pointItemsInt: AtomicRef<Map<PointFlowGroup, List<PointFlowItem>>>,
) {
    /**
     * Starts with no groups, so the first update has no current group and opens a new one for its
     * first event.
     */
    constructor(events: List<TennisEvent>, contest: TennisMatch): this (
        groupsInt = atomic(mutableListOf()),
        pointItemsInt = atomic(mutableMapOf()),
    ) {
        // Run first update on construction
        update(srsdk = null, events, contest)
    }

    val groups get() =  groupsInt.value
    val periodIndex get() = periodIndexInt.value
    val pointItems get() = pointItemsInt.value

    /**
     * Returns an empty list for a group absent from the map.
     */
    fun getItemsForGroup(group: PointFlowGroup): List<PointFlowItem> =
        pointItemsInt.value[group] ?: listOf()

    fun hasActiveGroup(): Boolean =
        groupsInt.value.any { it.activeInt.value }

    fun update(srsdk: SRSDK?, events: List<TennisEvent>, match: TennisMatch) {
        // Continues from the last stored group, so a later call with more events extends the
        // existing flow rather than rebuilding it.
        updateTennis(srsdk, events, groupsInt.value.lastOrNull(), match)
    }

    private fun addItemToGroup(
        srsdk: SRSDK?,
        group: PointFlowGroup,
        event: TennisEvent,
        isNewPoint: Boolean,
        match: TennisMatch?,
    ) {
        // The local atomic copy collects this call's changes before they are written back to
        // pointItemsInt.
        val originalItems = pointItemsInt.value[group].orEmpty()
        val items = atomic(originalItems)
        val itemsCreated = atomic(false)

        // A group with no items yet is appended by handleItemsEmpty, which first deactivates the
        // previous last group.
        if (items.value.isEmpty()) {
            handleItemsEmpty(items, group)
            itemsCreated.value = true
        }

        val newItem = PointFlowItem.makeFromEvent(event)
        val itemModified = atomic(false)
        // Duplicate check by event id within this group; a repeated event adds no item but still
        // reaches modifyExistingGroup below.
        val itemAdded = items.value
            .asSequence()
            .filter { item -> item.event.id == newItem.event.id }
            .count() <= 0

        if (itemAdded) {
            handleNewItem(
                newItem = newItem,
                group = group,
                event = event,
                isNewPoint = isNewPoint,
                match = match,
                items = items,
            )
            itemModified.value = true
        }

        // The lookup uses equality; a group not found in the list skips the group refresh and the
        // write-back.
        val pointModified = groupsInt.value.indexOf(group)
        if (pointModified > -1) {
            modifyExistingGroup(
                group = groupsInt.value[pointModified],
                srsdk = srsdk,
                newGroup = group,
                event = event,
                match = match,
                updatedItem = newItem
            )

            // Only update item list if needed
            if (itemModified.value && !itemsCreated.value) {
                pointItemsInt.value = (pointItemsInt.value + (group to items.value)).toMutableMap()
            }
        }
    }

    private fun handleItemsEmpty(
        items: AtomicRef<List<PointFlowItem>>,
        group: PointFlowGroup,
    ) {
        // With no groups there is nothing to deactivate; otherwise the previous last group stops
        // being active before the new one is appended.
        if(groupsInt.value.isNotEmpty()) {
            val topPoint =  groupsInt.value.last()
            topPoint.activeInt.value = false
        }
        val newPoints = groupsInt.value
        pointItemsInt.value = pointItemsInt.value + (group to items.value)
        groupsInt.value = (newPoints + group).toMutableList()
    }

    private fun handleNewItem(
        newItem: PointFlowItem,
        group: PointFlowGroup,
        event: TennisEvent,
        isNewPoint: Boolean,
        match: TennisMatch?,
        items: AtomicRef<List<PointFlowItem>>,
    ) {
        // Only a game-closing point carries scores forward: the new item copies the last item's
        // scores, then match.addPoint advances the scorer's side with the current period's
        // tie-break flag. Without a match, the scorer's value becomes 0.
        if (isNewPoint && items.value.isNotEmpty()) {
            val lastItem = items.value.last()

            lastItem.team1ScoreInt?.let { newItem.team1ScoreInt?.value = it.value }
            lastItem.team2ScoreInt?.let { newItem.team2ScoreInt?.value = it.value }

            val isTieBreak = match?.isTieBreakPeriod(periodIndexInt.value)
            when (event.scoringTeam) {
                TeamType.HOME -> newItem.team1ScoreInt?.let {
                    val newScore = if (match != null) {
                        match.addPoint(newItem.team1ScoreInt?.value, newItem.team2ScoreInt?.value, isTieBreak)
                    } else {
                        0
                    }

                    it.value = newScore
                }
                else -> newItem.team2ScoreInt?.let {
                    val newScore = if (match != null) {
                        match.addPoint(newItem.team2ScoreInt?.value, newItem.team1ScoreInt?.value, isTieBreak)
                    } else {
                        0
                    }

                    it.value = newScore
                }
            }
        }
        // The new item goes to the end, so item order follows event order.
        items.value += newItem
        pointItemsInt.value = (pointItemsInt.value + (group to items.value)).toMutableMap()
    }

    private fun modifyExistingGroup(
        group: PointFlowGroup,
        srsdk: SRSDK?,
        newGroup: PointFlowGroup,
        event: TennisEvent,
        match: TennisMatch?,
        updatedItem: PointFlowItem,
    ) {
        // Keeps the earliest event time as the group timestamp. When timestampInt is null, the
        // comparison falls back to SRSDK's accurate time or the system clock, but the write then
        // has no effect.
        if (updatedItem.event.createdTime < (group.timestampInt?.value ?: srsdk?.accurateTimeProvider?.getAccurateTime()?.unixMillisLong ?: DateTime.nowUnixMillisLong())) {
            group.timestampInt?.value = updatedItem.event.createdTime
        }
        // Only a group that is still active gets its activity, score and starting team refreshed.
        if (newGroup.activeInt.value) {
            group.activeInt.value = match?.isLive ?: false
            // Zero-zero game points leave the group score unchanged, while a null gamePoints
            // passes this check and writes 0-0.
            if (event.gamePoints?.home != 0 || event.gamePoints?.away != 0) {
                group.team1ScoreInt?.value = event.gamePoints?.home ?: 0
                group.team2ScoreInt?.value = event.gamePoints?.away ?: 0
            }
            val isTieBreakPeriod = match?.isTieBreakPeriod(periodIndexInt.value) ?: false
            val isSuperTieBreak = match?.isSuperTieBreakPeriod(periodIndexInt.value) ?: false
            val isCurrentPeriod = match?.currentPeriodIdx == periodIndexInt.value
            // A tie-break game needs at least 6 games per side, such as 6-6, and a match that
            // supports tie-breaks.
            val isGameOnTieBreak = if (match?.supportsTieBreaks == true)
                ((event.gameScore?.home ?: 0) >= 6) && ((event.gameScore?.away ?: 0) >= 6)
            else
                false

            // During a live tie-break in the current set, the group's starting team follows the
            // match's current server.
            if (match?.isLive == true && isCurrentPeriod && ((isTieBreakPeriod && isGameOnTieBreak) || isSuperTieBreak)) {
                val serviceTeam = match?.serviceTeam
                if (group.groupStartingTeamInt?.value != serviceTeam && serviceTeam != null) {
                    group.groupStartingTeamInt?.value = serviceTeam
                }
            }
        }
    }

/**
 * Walks the events in order and changes state only for TENNIS_SCORE_CHANGED events, with
 * workingGroup carrying the current group from one event to the next.
 */
private fun updateTennis(srsdk: SRSDK?, events: List<TennisEvent>, group: PointFlowGroup?, match: TennisMatch) {
        val workingGroup = atomic<PointFlowGroup?>(group)
        val servingTeam = atomic<TeamType?>(null)
        val matchOverEvent = atomic<TennisEvent?>(null)

        if (match.status?.type == ContestStatusType.ENDED) {
            val selectedEvent = events.lastOrNull { event -> event.type == EventType.TENNIS_SCORE_CHANGED }
            if (selectedEvent != null) {
                matchOverEvent.value = selectedEvent
            }
        }

        events.forEach { updatedEvent ->
            if (updatedEvent.type == EventType.TENNIS_SCORE_CHANGED) {
                val newPoint = atomic(false)
                // Missing game points become -1, so they never count as 0-0 and never close a
                // group.
                val updatedGameScoreHome = updatedEvent.gamePoints?.home ?: -1
                val updatedGameScoreAway = updatedEvent.gamePoints?.away ?: -1

                // With no current group, even a 0-0 event opens a new group instead of closing
                // one.
                val ending = workingGroup.value?.let {
                    if (updatedGameScoreHome == 0 && updatedGameScoreAway == 0) {
                        // 0-0 in game points closes the current group
                        newPoint.value = true
                        workingGroup.value
                    } else {
                        null
                    }
                }

                val newGroup = ending
                    ?: PointFlowGroup.makeFromEvent(updatedEvent, periodIndexInt.value)

                if (ending == null) {
                    // A new group starts with the server recorded when a group last closed during
                    // this call, if there was one.
                    servingTeam.value?.let { newGroup.groupStartingTeamInt?.value = it }
                } else {
                    val endingGroupIndex = groupsInt.value.lastIndexOf(newGroup)
                    if (endingGroupIndex > -1) {
                        val scoreGroup = groupsInt.value[endingGroupIndex]
                        val team1Score = atomic(updatedEvent.gameScore?.home ?: 0)
                        val team2Score = atomic(updatedEvent.gameScore?.away ?: 0)

                        // A closing event at 0-0 games takes its scores from the group two places
                        // from the end, plus one for the scorer. For example, with 5 groups, index
                        // 3 at 5-4 and a home point gives 6-4. With fewer than 3 groups, the score
                        // stays 0-0.
                        if (team1Score.value == 0 && team2Score.value == 0) {
                            val newEndingGroupIndex = groupsInt.value.size - 2
                            if (newEndingGroupIndex > 0) {
                                val newEndingGroup = groupsInt.value[newEndingGroupIndex]
                                team1Score.value = newEndingGroup.team1ScoreInt?.value ?: 0
                                team2Score.value = newEndingGroup.team2ScoreInt?.value ?: 0

                                when (updatedEvent.scoringTeam) {
                                    TeamType.HOME -> team1Score += 1
                                    else -> team2Score += 1
                                }
                            }
                        }

                        updatedEvent.scoringTeam?.let { scoreGroup.groupScoringTeamInt?.value = it }
                        scoreGroup.team1ScoreInt?.value = team1Score.value
                        scoreGroup.team2ScoreInt?.value = team2Score.value
                        // The closed group stops being active, so the next non-zero event opens a
                        // fresh group.
                        scoreGroup.activeInt.value = false
                        newGroup.activeInt.value = false

                        updatedEvent.servingTeam?.let {
                            // The closing event's server is kept for the next new group.
                            servingTeam.value = it
                        }
                    }
                }

                // isNewPoint is true only on the closing path, which is the only path where
                // handleNewItem carries scores forward.
                addItemToGroup(
                    srsdk = srsdk,
                    group = newGroup,
                    event = updatedEvent,
                    isNewPoint = newPoint.value,
                    match = match
                )

                // The closing group stays current until a non-zero event opens the next one.
                workingGroup.value = newGroup

                // Only update if next set is starting
                if (((updatedEvent.setScore?.home ?: 0) > 0 || (updatedEvent.setScore?.away ?: 0) > 0) &&
                    updatedEvent.gameScore?.home == 0 && updatedEvent.gameScore?.away == 0 &&
                    (updatedEvent.gamePoints?.home ?: 0) == 0 && (updatedEvent.gamePoints?.away ?: 0) == 0
                ) {
                    periodIndexInt.value += 1
                }
            }
        }

        // If match is not live mark all groups as not active
        if (!match.isLive) {
            // Once the match is not live, no group remains active.
            groupsInt.value.forEach { it.activeInt.value = false }
        }
    }
}
