/*
 * Action recording an embedded video click with its config URL, id, free flag and title; copies
 * change only performedAt.
 */
package ag.srdxp.domain.common

data class EmbedVideoClicked(
	override val performedAt: Long = 0,
	val videoConfigUrl: String,
	val videoId: Int,
	val isVideoFree: Boolean,
	val title: String
) : Action {

	override fun copyWithNewTime(newPerformedAt: Long) = copy(performedAt = newPerformedAt)
}
