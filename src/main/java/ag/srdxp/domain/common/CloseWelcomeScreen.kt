/*
 * Timestamped action for closing the welcome screen; copyWithNewTime replaces only performedAt.
 */
package ag.srdxp.domain.common

data class CloseWelcomeScreen(override val performedAt: Long = 0) : Action {
  override fun copyWithNewTime(newPerformedAt: Long): CloseWelcomeScreen {
    return copy(performedAt = newPerformedAt)
  }
}
