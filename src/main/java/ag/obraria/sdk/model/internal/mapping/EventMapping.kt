/*
 * Translates numeric event ids from a sports data feed into EventType values, and builds events
 * for motorsport race statuses and soccer periods. One large id-to-type table sits at the centre.
 * Race status ids and soccer period codes are first turned into reserved ids (771 to 7714 and 7715
 * to 7723) by two smaller tables, then resolved through that same table. A short list of ignored
 * ids is checked before the table, so those ids always yield UNKNOWN. Any other unmapped id also
 * falls back to UNKNOWN, after logging a warning. All lookup data is immutable and built once with
 * the object, so callers need no particular call order.
 */
package ag.obraria.sdk.model.internal.mapping

import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.events.Event
import ag.obraria.sdk.model.core.events.EventType
import ag.obraria.sdk.model.core.events.MotorsportEvent
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import ag.obraria.sdk.utils.bracketsAndSpacesRegex
import ag.obraria.sdk.utils.warningLog

/**
 * Stateless singleton: its maps are created when the object is first accessed and are only read
 * afterwards, so it can be shared between callers.
 */
object EventMapping {
    /**
     * Keys are Long, so callers must look up with Long ids. Several ids share one target, so a
     * type cannot be mapped back to a single id: 23 and 24 give PERIOD_STARTED, 30 and 1130 give
     * SCORE_CHANGED, 1171 and 1190 give FOUL, 1458 and 1459 give VIDEO_REVIEW, 1412 and 1733 give
     * STEAL, 1162 and 1734 give TURNOVER, 172 and 1735 give SHOT_BLOCKED, and 1120 and 2133 give
     * WON_COIN_TOSS. The explicit -100 entry means that id resolves to UNKNOWN without triggering
     * the not-implemented warning.
     */
    private val eventMapping = mapOf(
        -100L to EventType.UNKNOWN,
        -10L to EventType.FUN_FACT,
        10L to EventType.MATCH_STARTED,
        16L to EventType.TEMPORARY_INTERRUPTION_OVER,
        20L to EventType.MATCH_ENDED,
        22L to EventType.CURRENT_PERIOD,
        23L to EventType.PERIOD_STARTED,
        24L to EventType.PERIOD_STARTED,
        30L to EventType.SCORE_CHANGED,
        32L to EventType.SCORE_AFTER_NORMAL,
        33L to EventType.SCORE_AFTER_EXTRA_TIME,
        34L to EventType.SCORE_AFTER_PENALTIES,
        35L to EventType.SCORE_AFTER_PERIOD_1,
        36L to EventType.SCORE_AFTER_PERIOD_2,
        37L to EventType.SCORE_AFTER_PERIOD_3,
        38L to EventType.SCORE_AFTER_PERIOD_4,
        39L to EventType.SCORE_AFTER_PERIOD_5,
        40L to EventType.YELLOW_CARD,
        41L to EventType.SCORE_IN_EXTRA_PERIOD_1,
        42L to EventType.SCORE_IN_EXTRA_PERIOD_2,
        43L to EventType.SUSPENSION,
        45L to EventType.RED_CARD_AFTER_SECOND_YELLOW,
        48L to EventType.BLUE_CARD,
        50L to EventType.RED_CARD,
        60L to EventType.SUBSTITUTION,
        70L to EventType.CORNER_KICKS_FOR_ATEAM,
        71L to EventType.SCORE_AFTER_PERIOD_6,
        72L to EventType.SCORE_AFTER_PERIOD_7,
        73L to EventType.SCORE_AFTER_PERIOD_8,
        74L to EventType.SCORE_AFTER_PERIOD_9,
        80L to EventType.LINEUP_AVAILABLE,
        90L to EventType.INJURY_TIME_SHOWN,
        91L to EventType.INJURY_TIME_PLAYED,
        110L to EventType.BALL_POSSESSION,
        150L to EventType.FREE_KICK_TAKEN,
        151L to EventType.GOAL_KICK_TAKEN,
        152L to EventType.THROW_IN_TAKEN,
        153L to EventType.OFFSIDE,
        154L to EventType.CORNER_KICK_TAKEN,
        155L to EventType.SHOT_ON_TARGET,
        156L to EventType.SHOT_OFF_TARGET,
        157L to EventType.GOALKEEPER_SAVE,
        158L to EventType.PLAYER_INJURED,
        161L to EventType.PENALTY_REWARDED,
        164L to EventType.WEATHER_CONDITION,
        165L to EventType.ATTENDANCE,
        166L to EventType.HOME_TEAM_USES_OTHER_KIT,
        167L to EventType.PLAYER_GOES_TO_INJURY,
        168L to EventType.PLAYER_BACK_FROM_INJURY,
        172L to EventType.SHOT_BLOCKED,
        666L to EventType.PENALTY_MISSED,
        1002L to EventType.PENALTY_SHOT,
        1012L to EventType.KICKOFF_TEAM,
        1013L to EventType.MATCH_STATUS,
        1014L to EventType.PITCH_CONDITION,
        1019L to EventType.GOAL_CANCELED,
        1022L to EventType.FIRST_SERVER,
        1024L to EventType.MATCH_ABOUT_TO_START,
        1025L to EventType.TENNIS_SCORE_CHANGED,
        1031L to EventType.BALL_IN_PLAY,
        1032L to EventType.TENNIS_FIRST_SERVE_FAULT,
        1033L to EventType.WON_JUMP_BALL,
        1034L to EventType.REBOUND,
        1035L to EventType.TIMEOUT,
        1036L to EventType.TIME_START_STOP,
        1038L to EventType.SCORE_ATTEMPT_MISSED,
        1047L to EventType.TIMEOUT_OVER,
        1049L to EventType.SUSPENSION_OVER,
        1051L to EventType.EMPTY_NET,
        1052L to EventType.EMPTY_NET_OVER,
        1056L to EventType.FREE_THROW,
        1057L to EventType.PERIOD_SCORE,
        1061L to EventType.TENNIS_SERVICE_TAKEN,
        1064L to EventType.PLAY_RESUMES_AFTER_GOAL,
        1080L to EventType.MATCH_TIME,
        1081L to EventType.CURRENT_SERVE,
        1090L to EventType.SCRUM_AWARDED,
        1091L to EventType.GOAL_UNDER_REVIEW,
        1092L to EventType.SCRUM_WON,
        1096L to EventType.CONVERSION_MISSED,
        1097L to EventType.LINE_OUT_AWARDED,
        1098L to EventType.THROW_IN,
        1099L to EventType.GAME_ON,
        1103L to EventType.ATTACKING_VIEW,
        1104L to EventType.TEAM_STARTING_PENALTY_SHOOTOUT,
        1110L to EventType.TOILET_BREAK,
        1111L to EventType.TOILET_BREAK_OVER,
        1112L to EventType.STOP_MATCH,
        1113L to EventType.STOP_MATCH_ENDED,
        1118L to EventType.TRAINER_CALLED,
        1119L to EventType.TRAINER_CALLED_OVER,
        1120L to EventType.WON_COIN_TOSS,
        1121L to EventType.WHO_DECIDE_SERVICE,
        1124L to EventType.MATCH_CALLED,
        1127L to EventType.LET,
        1128L to EventType.START_PLAY_ON_LEFT,
        1130L to EventType.SCORE_CHANGED,
        1132L to EventType.DART_THROW,
        1140L to EventType.BALL_COORDINATES,
        1143L to EventType.BALL_RECYCLED,
        1144L to EventType.BALL_KICKED_DOWNFIELD,
        1146L to EventType.SCRUM_RESET,
        1147L to EventType.LINE_OUT_WON,
        1148L to EventType.TAP_AND_GO,
        1150L to EventType.KICK_TO_TOUCH,
        1151L to EventType.TWENTY_TWO_DROP_OUT,
        1152L to EventType.TEMPERATURE,
        1153L to EventType.WIND_CONDITION,
        1154L to EventType.TRY,
        1155L to EventType.PENALTY_TRY,
        1156L to EventType.CONVERSION,
        1157L to EventType.PENALTY_GOAL_SCORED,
        1158L to EventType.DROP_GOAL,
        1162L to EventType.TURNOVER,
        1164L to EventType.ATTEMPTING_KICK_AT_GOAL,
        1165L to EventType.TELEVISION_MATCH_OFFICIAL,
        1166L to EventType.DROP_GOAL_ATTEMPT,
        1167L to EventType.DENIED_TRY,
        1168L to EventType.DENIED_DROP_GOAL,
        1169L to EventType.BALL_POT,
        1171L to EventType.FOUL,
        1180L to EventType.PLAYERS_WARMING_UP,
        1181L to EventType.PLAYERS_ON_PITCH,
        1187L to EventType.PLAY_ABOUT_TO_START,
        1190L to EventType.FOUL,
        1196L to EventType.PENALTY_ADVANTAGE,
        1200L to EventType.DROP_OUT,
        1201L to EventType.TWENTY_M_RESTART,
        1202L to EventType.FORTY_TWENTY,
        1300L to EventType.COIN_TOSS,
        1301L to EventType.SESSION_STARTED,
        1302L to EventType.SESSION_FINISHED,
        1303L to EventType.INNINGS_STARTED,
        1304L to EventType.INNINGS_FINISHED,
        1305L to EventType.OVER_STARTED,
        1306L to EventType.OVER_FINISHED,
        1307L to EventType.BOWLER_RUNNING_IN,
        1308L to EventType.BALL_FINISHED,
        1309L to EventType.PITCH_MAP,
        1310L to EventType.BALL_HIT,
        1311L to EventType.DOT_BALL,
        1312L to EventType.BOUNDARY,
        1313L to EventType.RUNS,
        1314L to EventType.ONE_SHORT,
        1315L to EventType.EXTRAS_NO_BALL,
        1316L to EventType.EXTRAS_WIDE,
        1317L to EventType.EXTRAS_BYE,
        1318L to EventType.EXTRAS_LEG_BYE,
        1319L to EventType.EXTRAS_PENALTY_RUNS,
        1320L to EventType.FREE_HIT,
        1321L to EventType.DISMISSAL_RETIRED,
        1322L to EventType.DISMISSAL_BOWLED,
        1323L to EventType.DISMISSAL_TIMED_OUT,
        1324L to EventType.DISMISSAL_CAUGHT,
        1325L to EventType.DISMISSAL_HANDLED_THE_BALL,
        1326L to EventType.DISMISSAL_HIT_BALL_TWICE,
        1327L to EventType.DISMISSAL_HIT_WICKET,
        1328L to EventType.DISMISSAL_LBW,
        1329L to EventType.DISMISSAL_OBSTRUCTING_THE_FIELD,
        1330L to EventType.DISMISSAL_RUN_OUT,
        1331L to EventType.DISMISSAL_STUMPED,
        1332L to EventType.DEAD_BALL,
        1333L to EventType.WICKET_COMMON,
        1335L to EventType.APPEAL,
        1336L to EventType.THIRD_UMPIRE,
        1337L to EventType.DECISION_REVIEW,
        1338L to EventType.DECISION_REVIEW_RESULT,
        1339L to EventType.BATSMAN_COMING_ON,
        1340L to EventType.BOWLER_CHANGE,
        1341L to EventType.RETIRED_HURT,
        1342L to EventType.FOLLOW_ON,
        1343L to EventType.NEW_BALL,
        1344L to EventType.DUCKWORTH_EWIS,
        1411L to EventType.DEFENSIVE_FOUL,
        1412L to EventType.STEAL,
        1413L to EventType.TECHNICAL_BALL_RULE_FAULT,
        1414L to EventType.TECHNICAL_RULE_FAULT,
        1415L to EventType.EXCLUSION,
        1437L to EventType.TV_TIMEOUT_START,
        1438L to EventType.TV_TIMEOUT_STOP,
        1458L to EventType.VIDEO_REVIEW,
        1459L to EventType.VIDEO_REVIEW,
        1521L to EventType.DELAYED_PENALTY,
        1663L to EventType.REPLACEMENT,
        1700L to EventType.PASSIVE_PLAY,
        1701L to EventType.PASSIVE_PLAY_CALLED,
        1702L to EventType.PASSIVE_PLAY_CANCELLED,
        1703L to EventType.SEVENTH_PLAYER,
        1704L to EventType.ACTIVE_GOALKEEPER,
        1733L to EventType.STEAL,
        1734L to EventType.TURNOVER,
        1735L to EventType.SHOT_BLOCKED,
        1768L to EventType.HIT,
        1771L to EventType.FACE_OFF,
        2064L to EventType.VAR_REQUEST,
        2065L to EventType.VAR_RESPONSE,
        2084L to EventType.GIVEAWAY,
        2085L to EventType.TAKEAWAY,
        2123L to EventType.BONUS,
        2124L to EventType.RUSH_DETAILS,
        2125L to EventType.PASS_DETAILS,
        2126L to EventType.PUNT_DETAILS,
        2127L to EventType.KICK_DETAILS,
        2128L to EventType.FIELD_GOAL_DETAILS,
        2129L to EventType.EXTRA_POINT_DETAILS,
        2130L to EventType.PENALTY_DETAILS,
        2132L to EventType.TWO_MINUTE_WARNING,
        2133L to EventType.WON_COIN_TOSS,
        2134L to EventType.TWO_POINT_CONVERSION_DETAILS,
        2136L to EventType.START_SERVE_PERIOD,
        // -- start of motorsport events
        771L to EventType.RACE_RUNNING,
        772L to EventType.RACE_FINISHED,
        773L to EventType.RED_FLAG,
        774L to EventType.YELLOW_FLAG,
        775L to EventType.RED_YELLOW_STRIPED_FLAG,
        776L to EventType.WHITE_FLAG,
        777L to EventType.SAFETY_CAR,
        778L to EventType.RACE_NOT_STARTED,
        779L to EventType.WARMUP,
        7710L to EventType.IN_GRID,
        7711L to EventType.RACE_CANCELLED,
        7712L to EventType.GRID_MUST_BE_CLEARED,
        7713L to EventType.INTERRUPTED,
        7714L to EventType.RACE_LAP_COMPLETED,
        // -- end of motorsport events
        // -- start of soccer period ids
        7715L to EventType.FIRST_HALF,
        7716L to EventType.HALF_TIME,
        7717L to EventType.SECOND_HALF,
        7718L to EventType.AWAITING_EXTRA_TIME,
        7719L to EventType.FIRST_EXTRA,
        7720L to EventType.EXTRA_TIME_HALF_TIME,
        7721L to EventType.SECOND_EXTRA,
        7722L to EventType.AWAITING_PENALTIES,
        7723L to EventType.PENALTIES
    )

    // Race status id to motorsport event id
    private val motorsportEventMapping = mapOf(
        1L to 771L,
        2L to 772L,
        3L to 773L,
        4L to 774L,
        5L to 775L,
        6L to 776L,
        7L to 777L,
        8L to 778L,
        9L to 779L,
        10L to 7710L,
        11L to 7711L,
        12L to 7712L,
        13L to 7713L,
        14L to 7714L
    )

    // Soccer period to soccer period event id
    private val soccerEventMapping = mapOf(
        1 to 7715L,
        31 to 7716L,
        2 to 7717L,
        32 to 7718L,
        11 to 7719L,
        33 to 7720L,
        12 to 7721L,
        34 to 7722L,
        20 to 7723L
    )

    // Event ids that are always mapped to UNKNOWN
    enum class IgnoredEventTypes(val id: Long) {
        // None of the ids 27, 28 or 29 has an entry in eventMapping. Listing them here makes
        // getEventTypeFromId return UNKNOWN for them before the table lookup, so they never
        // produce the not-implemented warning.
        FIRST_EXTRA_PERIOD_STARTED(27),
        SECOND_EXTRA_PERIOD_STARTED(28),
        PENALTIES_STARTED(29)
    }

    /**
     * Linear search over the enum constants, comparing each constant's id with the argument. It
     * returns the first match, or null when the id is not one of the ignored ones.
     */
    private fun findIgnoredEventType(id: Long): IgnoredEventTypes? {
        IgnoredEventTypes.values().forEach {
            // forEach is inline, so this return exits findIgnoredEventType itself and not just the
            // lambda. That ends the scan at the first match.
            if (it.id == id) return it
        }
        // Reached only after every constant has been compared without a match.
        return null
    }

    /**
     * Builds a MotorsportEvent whose inner Event id is the reserved id for the race's status. For
     * example, status id 4 gives 774, which eventMapping resolves to YELLOW_FLAG. A null status, a
     * null status id, or an id outside 1 to 14 gives -1, which has no entry in eventMapping. The
     * type and name passed in are always RACE_LAP_COMPLETED and its enum name, whatever the status
     * is.
     */
    fun generateMotorsportEvent(race: RaceStage, sport: Sport): MotorsportEvent {
        // Only the first Event argument depends on the input. The two leading zeros and the
        // remaining Event arguments are fixed constants, nulls and false.
        return MotorsportEvent(
            0,
            0,
            Event(
                motorsportEventMapping[race.status?.id] ?: -1L,
                sport,
                null,
                EventType.RACE_LAP_COMPLETED.name,
                EventType.RACE_LAP_COMPLETED,
                null,
                0L,
                null,
                false,
                null,
                null,
                0,
                null,
                null
            )
        )
    }

    /**
     * Resolves an id in three steps. Ignored ids (27 to 29) return UNKNOWN. Otherwise the table
     * entry is returned if there is one, for example 1130 gives SCORE_CHANGED. If neither applies,
     * a warning is logged and UNKNOWN is returned. eventName never affects the result; it is only
     * used to build the warning text.
     */
    fun getEventTypeFromId(id: Long, eventName: String? = null): EventType {
        // This check must come before the table lookup. Otherwise ignored ids, which are absent
        // from the table, would reach the fallback and log a warning.
        if (findIgnoredEventType(id) != null) {
            return EventType.UNKNOWN
        }

        // The elvis fallback runs only when the id has no entry in eventMapping.
        return eventMapping[id]
            ?: run {
                // Uppercases the name and replaces whatever bracketsAndSpacesRegex matches with
                // underscores, so the name reads like an enum constant. A null eventName stays
                // null, and the string template below then prints it as the text "null".
                val mFinalEventName = eventName?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
                // The message is shaped like a ready-to-paste eventMapping entry. For example, id
                // 9999 logs "NOT IMPLEMENTED: Event: 9999L to EventType.<NAME>," with the
                // converted name.
                warningLog("NOT IMPLEMENTED: Event: ${id}L to EventType.$mFinalEventName,")
                EventType.UNKNOWN
            }
    }

    /**
     * Two-step lookup from period code to reserved id to EventType. For example, period 31 gives
     * 7716, which resolves to HALF_TIME, and period 20 gives 7723, which resolves to PENALTIES. A
     * null period or an unlisted code makes the inner key null, and eventMapping has no null key.
     * The inferred return type is therefore EventType?, and the result is null, with no warning
     * logged and no UNKNOWN fallback, unlike getEventTypeFromId.
     */
    fun getSpecialSoccerEventFromPeriod(period: Int?) = eventMapping[period?.run { soccerEventMapping[this] }]
}
