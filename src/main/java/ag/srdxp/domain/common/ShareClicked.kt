/*
 * Internal action recording a share click with an optional URL, restamped with a new time on copy.
 */
package ag.srdxp.domain.common

internal data class ShareClicked(
    override val performedAt: Long = 0,
    val url:String?
): Action {
    override fun copyWithNewTime(newTime: Long): ShareClicked {
        return copy(performedAt = newTime)
    }
}
