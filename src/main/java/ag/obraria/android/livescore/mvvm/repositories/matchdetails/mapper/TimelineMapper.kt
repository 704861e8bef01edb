/*
 * Turns a match's timeline events into display items for a match-details timeline, in the reverse
 * of the input order. The only public entry is invoke. For each event it emits an optional
 * commentary item, then the item that mapMatchEvent picks by event type. Each private mapper reads
 * the event's subtype or its decoded details and builds either a Title or an InGameAction,
 * resolving labels through resourceProvider and formatting the player with mapPersonName. An event
 * type or subtype with no branch yields null and is dropped, so the output can be shorter or
 * longer than the input. The class keeps no mutable state, so invoke gives the same result each
 * time it is called.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.getTeamLogoUrl
import ag.obraria.android.livescore.mvvm.models.matchdetails.TimelineEventItem
import ag.obraria.android.livescore.mvvm.models.toTime
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.TimeLineEvent
import ag.obraria.android.livescore.utils.ResourceProvider
import obraria.mobile.sdk.synergysports.mapping.decodeEventDetails
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventSubType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.FailedGoalReason
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalkeeperChangeDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSevenMeterPenaltyShotDetails

/**
 * Holds one match's events plus the two team ids. homeTeamId decides which side an event is drawn
 * on, and both ids are used as keys into an event's scores map.
 */
class TimelineMapper(
    private val eventList: List<TimeLineEvent>,
    private val homeTeamId: String,
    private val awayTeamId: String,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Builds the list by reversing eventList and mapping each event to a list of zero, one or two
     * items, then flattening. Within one event the commentary item always comes before the event
     * item. Example: input [A, B] where B has commentary and A maps to null gives [B-commentary,
     * B-item].
     */
    operator fun invoke(): List<TimelineEventItem> =
        eventList.reversed().map { timeLineEvent ->
            val team = timeLineEvent.event.team
            // An event with no team compares null with homeTeamId, which is false, so team-less
            // events are shown as away-side events.
            val isHomeTeam = team?.id == homeTeamId
            // Both clock and logo fall back to an empty string when the event has no clock or no
            // team, so every item gets a non-null time and logo.
            val clock = timeLineEvent.event.matchClock?.toTime().orEmpty()
            val teamLogo = team?.getTeamLogoUrl().orEmpty()

            // listOfNotNull drops a missing commentary and any event type the mappers return null
            // for, so such events add nothing to the timeline.
            listOfNotNull(
                timeLineEvent.commentary?.let { mapCommentary(clock, teamLogo, isHomeTeam, it) },
                timeLineEvent.event.mapMatchEvent(clock, isHomeTeam, teamLogo)
            )
        }.flatten()

    /**
     * Maps a seven-metre penalty event, but only its SHOT subtype; every other subtype returns
     * null and is dropped from the timeline.
     */
    private fun map7MetrePenaltyEvent(
        matchEvent: MatchEvent,
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String
    ): TimelineEventItem.InGameAction? {
        return when (matchEvent.subtype) {
            MatchEventSubType.SHOT -> {
                // If the decoded details are not SportSevenMeterPenaltyShotDetails, the safe cast
                // yields null and control falls through to the else branch below.
                val eventDetails =
                    decodeEventDetails(matchEvent, matchEvent) as? SportSevenMeterPenaltyShotDetails
                // Each named failure reason gives a missed-penalty item whose description names
                // how the shot failed, with the player as the comment.
                when (eventDetails?.failureReason) {
                    FailedGoalReason.OFF_TARGET -> {
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_SHOT_OFF_TARGET_EXTRA),
                        )
                    }
                    FailedGoalReason.POST -> {
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_SHOT_HITS_POST_EXTRA)
                        )
                    }
                    FailedGoalReason.BAR -> {
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_SHOT_HITS_BAR_EXTRA),
                        )
                    }
                    FailedGoalReason.SAVE -> {
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_GOALKEEPER_SAVES_EXTRA)
                        )
                    }
                    FailedGoalReason.SHOT_BLOCKED -> {
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_SHOT_BLOCKED_EXTRA)
                        )
                    }
                    // An UNKNOWN failure reason marks a scored shot
                    FailedGoalReason.UNKNOWN -> {
                        // Only this branch produces a Goal. It carries the running score, read
                        // from the event's scores map under each team id and turned into text.
                        TimelineEventItem.InGameAction.Goal(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_goal,
                            scorer = mapPersonName(matchEvent),
                            description = resourceProvider.resolveString(R.string.S7_20_SHOT_IN_GOAL_EXTRA),
                            isHomeEvent = isHomeTeam,
                            homeScore = matchEvent.scores[homeTeamId].toString(),
                            awayScore = matchEvent.scores[awayTeamId].toString()
                        )
                    }
                    else -> {
                        // Reached when the details could not be decoded or the reason matches no
                        // branch: still a missed-penalty item, but with an empty description.
                        TimelineEventItem.InGameAction.Other(
                            time = time,
                            teamLogo = teamLogoUrl,
                            icon = R.drawable.ic_penalty_missed,
                            isHomeEvent = isHomeTeam,
                            comment = mapPersonName(matchEvent),
                            description = ""
                        )
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Here the fixed block label is the main text and the player name moves to personName, shown
     * after the label (concatCommentWithPersonName); no icon is set.
     */
    private fun mapBlockEvent(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String,
        matchEvent: MatchEvent
    ) =
        TimelineEventItem.InGameAction.Other(
            time = time,
            teamLogo = teamLogoUrl,
            icon = null,
            isHomeEvent = isHomeTeam,
            comment = resourceProvider.resolveString(R.string.S7_20_BLOCK),
            description = "",
            personName = mapPersonName(matchEvent),
            concatCommentWithPersonName = true
        )

    /**
     * Wraps a commentary attached to an event as its own item. It uses the same clock, logo and
     * side as the event it belongs to, and the commentary text is the comment.
     */
    private fun mapCommentary(
        time: String,
        teamLogoUrl: String,
        isHomeTeam: Boolean,
        commentEvent: CommentEvent
    ) =
        TimelineEventItem.InGameAction.Commentary(
            time = time,
            teamLogo = teamLogoUrl,
            icon = R.drawable.ic_commentary,
            isHomeEvent = isHomeTeam,
            comment = commentEvent.commentary,
            description = ""
        )

    /**
     * Only a CONFIRMED fixture event becomes a Title showing the total result. Any other fixture
     * subtype returns null.
     */
    private fun mapFixture(matchEvent: MatchEvent) =
        if (matchEvent.subtype == MatchEventSubType.CONFIRMED) {
            val goalScoreHome = matchEvent.scores[homeTeamId]
            val goalScoreAway = matchEvent.scores[awayTeamId]
            // Pairs the two scores as "home:away" only when both team ids are present in the map.
            // Example: home 28 and away 25 give "28:25".
            val pairedGoalScore =
                if (goalScoreHome != null && goalScoreAway != null) "$goalScoreHome:$goalScoreAway" else null
            // The result line is the resolved total-result label, a colon and a space, then the
            // paired score.
            val result = "${resourceProvider.resolveString(R.string.TEAM_SPORT_TOTAL_RESULT)}: $pairedGoalScore"
            TimelineEventItem.Title(result)
        } else null

    /**
     * Maps a GOAL event for every subtype, never returning null. The outcome is chosen by the
     * failure reason in the decoded goal details.
     */
    private fun mapGoal(
        matchEvent: MatchEvent,
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String
    ): TimelineEventItem.InGameAction {
        // A failed cast or a null reason lands in the else branch, giving a missed-goal item with
        // no description.
        return when ((decodeEventDetails(matchEvent, matchEvent) as? SportGoalAnyDetails)?.failureReason) {
            FailedGoalReason.OFF_TARGET -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_missed,
                    comment = mapPersonName(matchEvent),
                    isHomeEvent = isHomeTeam,
                    description = resourceProvider.resolveString(R.string.S0_20_SHOT_OFF_TARGET_EXTRA)
                )
            }
            FailedGoalReason.POST -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_missed,
                    isHomeEvent = isHomeTeam,
                    comment = mapPersonName(matchEvent),
                    description = resourceProvider.resolveString(R.string.S0_20_SHOT_HITS_POST_EXTRA)
                )
            }
            FailedGoalReason.BAR -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_missed,
                    isHomeEvent = isHomeTeam,
                    comment = mapPersonName(matchEvent),
                    description = resourceProvider.resolveString(R.string.S0_20_HITS_CROSSBAR_EXTRA)
                )
            }
            // SAVE is the only failure that uses the saved-shot icon; the other failures share the
            // missed-goal icon.
            FailedGoalReason.SAVE -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_saved,
                    isHomeEvent = isHomeTeam,
                    comment = mapPersonName(matchEvent),
                    description = resourceProvider.resolveString(R.string.S0_20_GOALKEEPER_SAVES_EXTRA)
                )
            }
            FailedGoalReason.SHOT_BLOCKED -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_missed,
                    isHomeEvent = isHomeTeam,
                    comment = mapPersonName(matchEvent),
                    description = resourceProvider.resolveString(R.string.S0_20_SHOT_BLOCKED_EXTRA)
                )
            }
            // An UNKNOWN failure reason marks a scored goal
            FailedGoalReason.UNKNOWN -> {
                // Unlike the seven-metre goal, this Goal has an empty description; the scorer and
                // the running score carry the information.
                TimelineEventItem.InGameAction.Goal(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal,
                    scorer = mapPersonName(matchEvent),
                    description = "",
                    isHomeEvent = isHomeTeam,
                    homeScore = matchEvent.scores[homeTeamId].toString(),
                    awayScore = matchEvent.scores[awayTeamId].toString()
                )
            }
            else -> {
                TimelineEventItem.InGameAction.Other(
                    time = time,
                    teamLogo = teamLogoUrl,
                    icon = R.drawable.ic_goal_missed,
                    isHomeEvent = isHomeTeam,
                    comment = mapPersonName(matchEvent),
                    description = ""
                )
            }
        }
    }

    /**
     * Builds a goalkeeper-change item whose description says whether the net was left empty, and
     * whose comment falls back to a fixed label when no player is attached.
     */
    private fun mapGoalKeeperChange(
        matchEvent: MatchEvent,
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String
    ): TimelineEventItem.InGameAction.Other {
        // The substitution label serves both as the fallback description and as the comment when
        // the player name is blank.
        val defaultEmpty = resourceProvider.resolveString(R.string.S0_20_GOALKEEPER_SUBSTITUTION_EXTRA)
        // emptyNet true selects the open-goal text. Either false, null or details of another type
        // fall back to the substitution label.
        val extra =
            (decodeEventDetails(matchEvent, matchEvent) as? SportGoalkeeperChangeDetails)?.emptyNet?.let {
                if (it) resourceProvider.resolveString(R.string.S0_20_EXTRA_OPEN_GOAL) else defaultEmpty
            } ?: defaultEmpty
        val mapPersonName = mapPersonName(matchEvent)
        // annotateComment is true only when the comment is a real player name, not the fallback
        // label.
        return TimelineEventItem.InGameAction.Other(
            time = time,
            teamLogo = teamLogoUrl,
            icon = null,
            isHomeEvent = isHomeTeam,
            comment = mapPersonName.ifBlank { defaultEmpty },
            annotateComment = mapPersonName.isNotBlank(),
            description = extra
        )
    }

    /**
     * Dispatches one event by its type to the matching mapper. It is an extension, so `this` is
     * the event and `this@TimelineMapper` reaches the mapper's members. The branches return
     * different subtypes, so the result is a nullable TimelineEventItem. Types without a branch
     * return null.
     */
    private fun MatchEvent.mapMatchEvent(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String
    ) = when (type) {
        // Period events become section titles rather than in-game actions.
        MatchEventType.PERIOD -> this.mapPeriodEvent()
        MatchEventType.SEVEN_METRE_PENALTY -> this@TimelineMapper.map7MetrePenaltyEvent(
            this,
            time,
            isHomeTeam,
            teamLogoUrl
        )
        // The card and substitution branches pass only an icon, so their items have a null
        // description.
        MatchEventType.BLUE_CARD -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = null,
                iconRes = R.drawable.ic_blue_card
            )
        }
        MatchEventType.SUSPENSION -> {
            this@TimelineMapper.mapSuspensionEvent(
                this,
                time,
                isHomeTeam,
                teamLogoUrl
            )
        }
        MatchEventType.TECHNICAL_FAULT -> {
            this@TimelineMapper.mapTechnicalFaultEvent(
                time,
                isHomeTeam,
                teamLogoUrl,
                this
            )
        }
        MatchEventType.RED_CARD -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = null,
                iconRes = R.drawable.ic_red_card
            )
        }
        MatchEventType.YELLOW_CARD -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = null,
                iconRes = R.drawable.ic_yellow_card
            )
        }
        // Timeout, turnover and assist pass a label and no icon, so the label becomes the
        // description beside the player name.
        MatchEventType.TIMEOUT -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = R.string.TEAM_SPORT_TIMEOUT,
                iconRes = null
            )
        }
        MatchEventType.TURNOVER -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = R.string.TEAM_SPORT_TURNOVER,
                iconRes = null
            )
        }
        MatchEventType.GOAL -> {
            this@TimelineMapper.mapGoal(
                this,
                time,
                isHomeTeam,
                teamLogoUrl
            )
        }
        MatchEventType.ASSIST -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = R.string.ASSIST,
                iconRes = null
            )
        }
        MatchEventType.BLOCK -> {
            this@TimelineMapper.mapBlockEvent(
                time,
                isHomeTeam,
                teamLogoUrl,
                this
            )
        }
        MatchEventType.GOAL_KEEPER_CHANGE -> {
            this@TimelineMapper.mapGoalKeeperChange(
                this,
                time,
                isHomeTeam,
                teamLogoUrl
            )
        }
        // The toss passes the PERIOD_6 label, which the toss mapper resolves into the item's
        // description.
        MatchEventType.SHOOT_OUT_TOSS -> {
            this@TimelineMapper.mapShootoutToss(
                time,
                isHomeTeam,
                teamLogoUrl,
                this,
                R.string.PERIOD_6
            )
        }
        MatchEventType.SHOOT_OUT_ATTEMPT -> {
            this@TimelineMapper.mapShootoutAttempt(
                time,
                isHomeTeam,
                teamLogoUrl,
                this
            )
        }
        MatchEventType.SUBSTITUTION -> {
            this@TimelineMapper.mapOtherEvent(
                time = time,
                isHomeTeam = isHomeTeam,
                teamLogoUrl = teamLogoUrl,
                matchEvent = this,
                extraTextRes = null,
                iconRes = R.drawable.ic_substitution
            )
        }
        // Fixture events are handled here; everything else falls to the null branch and is
        // dropped.
        MatchEventType.FIXTURE -> this@TimelineMapper.mapFixture(this)
        else -> null
    }

    /**
     * Shared builder for simple events: the player name is the comment, iconRes is passed through,
     * and the description is resolved only when a label resource is given, otherwise null.
     */
    private fun mapOtherEvent(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String,
        matchEvent: MatchEvent,
        extraTextRes: Int?,
        iconRes: Int?,
    ) =
        TimelineEventItem.InGameAction.Other(
            time = time,
            teamLogo = teamLogoUrl,
            icon = iconRes,
            isHomeEvent = isHomeTeam,
            comment = mapPersonName(matchEvent),
            description = if (extraTextRes != null) resourceProvider.resolveString(extraTextRes) else null
        )

    /**
     * Checks pairs of subtype and period: START or CONFIRMED in each of seven periods gives one of
     * fourteen titles. Example: CONFIRMED with PERIOD_1 gives the half-time title. Any other
     * subtype, or a period not listed, returns null.
     */
    private fun MatchEvent.mapPeriodEvent() =
        if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_MATCH_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_HALF_TIME))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_2ND_HALF_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_MATCH_END))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.EXTRA_TIME_1_PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_1_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.EXTRA_TIME_1_PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_1_HALF))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.EXTRA_TIME_1_PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_2_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.EXTRA_TIME_1_PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_2_HALF))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.EXTRA_TIME_2_PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.EXTRA_TIME_2_PERIOD_1) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_END))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.EXTRA_TIME_2_PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_PENALTIES_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.EXTRA_TIME_2_PERIOD_2) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_OVERTIME_PENALTIES_END))
        } else if (this.subtype == MatchEventSubType.START && this.period == MatchPeriod.SHOOT_OUT) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_PENALTIES_START))
        } else if (this.subtype == MatchEventSubType.CONFIRMED && this.period == MatchPeriod.SHOOT_OUT) {
            TimelineEventItem.Title(resourceProvider.resolveString(R.string.TEAM_SPORT_PENALTIES_END))
        } else null

    /**
     * Formats the event's person as last name, a comma and a space, then first name. Example:
     * lastName "A" and firstName "B" give "A, B". It returns an empty string when there is no
     * person, and callers test for that empty value to choose fallback text.
     */
    private fun mapPersonName(matchEvent: MatchEvent): String =
        matchEvent.person?.let {
            "${it.lastName}, ${it.firstName}"
        }.orEmpty()

    /**
     * A MADE attempt still builds an Other, not a Goal, so no score is shown. Only MADE and MISSED
     * produce items; other subtypes return null.
     */
    private fun mapShootoutAttempt(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String,
        matchEvent: MatchEvent
    ) = when (matchEvent.subtype) {
        // A MISSED attempt reuses the off-target label whatever the real outcome was, since the
        // event carries no failure reason here.
        MatchEventSubType.MADE -> {
            TimelineEventItem.InGameAction.Other(
                time = time,
                teamLogo = teamLogoUrl,
                icon = R.drawable.ic_penalty_goal,
                isHomeEvent = isHomeTeam,
                comment = mapPersonName(matchEvent),
                description = resourceProvider.resolveString(R.string.S7_20_SHOT_IN_GOAL_EXTRA)
            )
        }
        MatchEventSubType.MISSED -> {
            TimelineEventItem.InGameAction.Other(
                time = time,
                teamLogo = teamLogoUrl,
                icon = R.drawable.ic_penalty_missed,
                isHomeEvent = isHomeTeam,
                comment = mapPersonName(matchEvent),
                description = resourceProvider.resolveString(R.string.S7_20_SHOT_OFF_TARGET_EXTRA)
            )
        }
        else -> null
    }

    /**
     * Only a WON toss produces an item; any other subtype returns null.
     */
    private fun mapShootoutToss(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String,
        matchEvent: MatchEvent,
        extra: Int?
    ) = if (matchEvent.subtype == MatchEventSubType.WON) {
        // The comment is a fixed sentence built around the team name rather than a resolved
        // resource. annotateComment is false because the comment is not a player name.
        TimelineEventItem.InGameAction.Other(
            time = time,
            teamLogo = teamLogoUrl,
            icon = null,
            isHomeEvent = isHomeTeam,
            comment = "${matchEvent.team?.name} hat den Münzwurf gewonnen.",
            annotateComment = false,
            description = if (extra != null) resourceProvider.resolveString(extra) else null
        )
    } else null

    /**
     * Maps the two suspension subtypes to distinct icons and labels; any other subtype returns
     * null and is dropped.
     */
    private fun mapSuspensionEvent(
        matchEvent: MatchEvent,
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String
    ) = when (matchEvent.subtype) {
        MatchEventSubType.TWO_MINUTES -> {
            TimelineEventItem.InGameAction.Other(
                time = time,
                teamLogo = teamLogoUrl,
                icon = R.drawable.ic_two_minute_suspension,
                isHomeEvent = isHomeTeam,
                comment = mapPersonName(matchEvent),
                description = resourceProvider.resolveString(R.string.TEAM_SPORT_SUSPENSION)
            )
        }
        MatchEventSubType.STOP -> {
            TimelineEventItem.InGameAction.Other(
                time = time,
                teamLogo = teamLogoUrl,
                icon = R.drawable.ic_suspension_stop,
                isHomeEvent = isHomeTeam,
                comment = mapPersonName(matchEvent),
                description = resourceProvider.resolveString(R.string.S7_20_SUSPENSION)
            )
        }
        else -> null
    }

    /**
     * Builds a technical-fault item whose layout depends on whether a player is attached.
     */
    private fun mapTechnicalFaultEvent(
        time: String,
        isHomeTeam: Boolean,
        teamLogoUrl: String,
        matchEvent: MatchEvent
    ): TimelineEventItem.InGameAction.Other {
        val personName = mapPersonName(matchEvent)
        // Only BALL_FAULT gets the ball-fault label; every other subtype, including unexpected
        // ones, is labelled a player fault.
        val extra = when (matchEvent.subtype) {
            MatchEventSubType.BALL_FAULT -> resourceProvider.resolveString(R.string.TEAM_SPORT_BALL_FAULT)
            else -> resourceProvider.resolveString(R.string.TEAM_SPORT_PLAYER_FAULT)
        }
        // With no player, the fault label becomes the comment, the description is empty and
        // annotation is off. With a player, the name is the comment, the fault label is the
        // description and annotation is on.
        val (text, extraText, isExtraTextLink) = if (personName.isEmpty()) Triple(extra, "", false) else Triple(personName, extra, true)
        return TimelineEventItem.InGameAction.Other(
            time = time,
            teamLogo = teamLogoUrl,
            isHomeEvent = isHomeTeam,
            comment = text,
            annotateComment = isExtraTextLink,
            description = extraText
        )
    }
}
