/*
 * Carries nullable profile and career statistics for one contester, overriding the points,
 * position and victories of DetailsScore so callers can read the score through the base type.
 */
package ag.obraria.sdk.model.core.details

/**
 * Every property is nullable, so absent data stays null; the birth date and the year fields are
 * Long, while the counts are Int.
 */
data class ContesterDetailsMoto(
        val height: String?,
        val weight: String?,
        val url: String?,
        val placeOfBirth: String?,
        val dateOfBirth: Long?,
        val yearOfDebut: Long?,
        val yearOfFirstPoints: Long?,
        val yearOfFirstVictory: Long?,
        val yearOfFirstPole: Long?,
        val vehicleNumber: Int?,
        val races: Int?,
        val racesWithPoints: Int?,
        val polePositions: Int?,
        val podiums: Int?,
        val fastestLaps: Int?,
        val victoryPoleAndFastestLap: Int?,
        override val points: Double?,
        override val position: Int?,
        override val victories: Int?
) : DetailsScore(
        points,
        position,
        victories
)
