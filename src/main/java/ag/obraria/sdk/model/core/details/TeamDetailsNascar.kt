/*
 * Team NASCAR scores, all nullable, passed unchanged to DetailsScore's constructor.
 */
package ag.obraria.sdk.model.core.details

data class TeamDetailsNascar(
    override val points: Double?,
    override val position: Int?,
    override val victories: Int?,
) : DetailsScore(points, position, victories)
