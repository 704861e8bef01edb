/*
 * Maps the feed's event type names to enum constants. Each constant holds the exact string the
 * feed uses, and UNKNOWN holds null to catch anything that does not match. Strings are turned into
 * constants only through fromString in the companion object.
 */
package ag.obraria.sdk.model.core.events.race

/**
 * value is private, so callers cannot read a constant's wire string back, and only fromString uses
 * it.
 */
enum class RaceEventType(private val value: String?) {
    STAGE_STATUS("StageStatusEvent"),
    TRACK_STATUS("TrackStatusEvent"),
    RACE_CONTROL("RaceControlEvent"),
    LAP_COUNT("LapCountEvent"),
    FASTEST_LAP_ACHIEVED("FastestLapAchievedEvent"),
    FASTEST_SPEED_ACHIEVED("FastestSpeedAchievedEvent"),
    PIT_LANE_TIME("PitLaneTimeEvent"),
    FASTEST_SECTOR_TIME_ACHIEVED("FastestSectorTimeAchievedEvent"),
    DRIVER_OUT("DriverOutEvent"),
    DRIVER_PIT_STOP("DriverPitStopEvent"),
    DRIVER_STOPPED("DriverStoppedEvent"),
    TOP_3_DRIVERS("Top3DriversEvent"),
    OVERTAKE("OvertakeEvent"),
    STARTED_RAINING("StartedRainingEvent"),
    START_OF_STAGE("StartOfStageEvent"),
    STARTING_POSITIONS("StartingPositionEvent"),
    RACE_LEADERBOARD("RaceLeaderboardEvent"),
    PRACTICE_LEADERBOARD("PracticeLeaderboardEvent"),
    QUALIFYING_LEADERBOARD("QualifyingLeaderboardEvent"),
    SPRINT_QUALIFYING_LEADERBOARD("SprintQualifyingLeaderboardEvent"),
    BET_START("BetStartEvent"),
    SESSION_TIME("SessionTimeEvent"),
    WEATHER_UPDATE("WeatherUpdateEvent"),
    BET_STOP("BetStopEvent"),
    EARLY_BET_START("EarlyBetStartEvent"),
    RACE_DRIVER_TIMING("RaceDriverTimingEvent"),
    PRACTICE_DRIVER_TIMING("PracticeDriverTimingEvent"),
    QUALIFYING_DRIVER_TIMING("QualifyingDriverTimingEvent"),
    SPRINT_QUALIFYING_DRIVER_TIMING("SprintQualifyingDriverTimingEvent"),
    LAP("LapEvent"),
    NEW_TIRES("NewTiresEvent"),
    DRIVER_STATUS_CHANGED("DriverStatusChangedEvent"),
    SECTOR("SectorEvent"),
    SPEED_TRAP("SpeedTrapEvent"),
    OVERTAKING("OvertakingEvent"),
    CATCHING("CatchingEvent"),
    QUALIFYING_PART("QualifyingPartEvent"),
    CHEQUERED_FLAG("ChequeredFlagEvent"),
    END_OF_STAGE("EndOfStageEvent"),
    DRS("DRSEvent"),
    FEED_QUALITY("FeedQualityEvent"),
    /**
     * Because UNKNOWN's value is null, a null input matches UNKNOWN directly in fromString.
     */
    UNKNOWN(null);

    companion object {
        fun fromString(s: String?) : RaceEventType {
            // Scans the constants in declaration order using case-sensitive equality. "LapEvent"
            // gives LAP, while "lapevent" or any unlisted name falls through to UNKNOWN.
            return RaceEventType.values().firstOrNull { it.value == s } ?: UNKNOWN
        }
    }
}
