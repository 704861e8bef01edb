/*
 * Records a login click; copyWithNewTime returns a copy with a new performedAt.
 */
package ag.srdxp.domain.common

data class LoginClicked(
    override val performedAt: Long = 0
) : Action {
    override fun copyWithNewTime(time: Long) = copy(performedAt = time)
}
