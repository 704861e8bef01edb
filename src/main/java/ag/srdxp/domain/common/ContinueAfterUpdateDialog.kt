/*
 * Timestamped action for continuing past the update dialog; copyWithNewTime replaces only
 * performedAt.
 */
package ag.srdxp.domain.common

data class ContinueAfterUpdateDialog(override val performedAt: Long = 0) : Action {
  override fun copyWithNewTime(newPerformedAt: Long): ContinueAfterUpdateDialog {
    return copy(performedAt = newPerformedAt)
  }
}
