package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.SportType

/**
 * Motorsport calendar model
 */
data class MotorsportCalendar(

    /**
     * Motor sport season identifier
     */
    val seasonId: Long,

    /**
     * Calendar start date
     */
    val startDate: Long,

    /**
     * Calendar end date
     */
    val endDate: Long,

    /**
     * Race status
     */
    val status: RaceStatus?,

    /**
     * List of motorsport stages
     */
    val stages: List<RaceStage>?,

    /**
     * Sport type
     */
    val sportType: SportType,

    /**
     * Calendar name
     */
    val name: String,

    /**
     * Winner of the calendar
     */
    val winner: MotorSportCompetitor?,

    /**
     * List of competitors in calendar
     */
    val competitors: List<MotorSportCompetitor>?
)
