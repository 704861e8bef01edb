package ag.obraria.sdk.model.sports.motorsport

/**
 * Motorsport team model
 */
data class MotorSportTeam(

    /**
     * Motor sport team name
     */
    val name: String?
)
