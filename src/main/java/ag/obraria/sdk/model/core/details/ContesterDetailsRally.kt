/*
 * Holds a contester's rally race count and passes its scores to DetailsScore.
 */
package ag.obraria.sdk.model.core.details

data class ContesterDetailsRally(
    val races: Int?,
    override val points: Double?,
    override val position: Int?,
    override val victories: Int?
) : DetailsScore(points, position, victories)
