/*
 * A performed action that carries its time and can be restamped.
 */
package ag.srdxp.domain.common

interface Action {
    val performedAt: Long

    fun copyWithNewTime(newPerformedAt: Long): Action
}
