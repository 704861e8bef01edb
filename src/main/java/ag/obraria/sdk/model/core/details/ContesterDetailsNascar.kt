/*
 * Holds nullable career statistics for one contester, overriding the points, position and
 * victories of DetailsScore.
 */
package ag.obraria.sdk.model.core.details

/**
 * Points is a Double passed to the base, while bonusPoints is a separate Int that stays outside
 * DetailsScore.
 */
data class ContesterDetailsNascar(
        val dateOfBirth: Long?,
        val rookieYear: Long?,
        val vehicleNumber: Int?,
        override val points: Double?,
        val bonusPoints: Int?,
        override val position: Int?,
        override val victories: Int?,
        val races: Int?,
        val polePositions: Int?,
        val topFive: Int?,
        val topTen: Int?
) : DetailsScore(
        points,
        position,
        victories
)
