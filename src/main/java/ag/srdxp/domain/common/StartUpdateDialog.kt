/*
 * Action asking for an update dialog for the given UpdateVersion; copyWithNewTime keeps the
 * version and replaces only performedAt.
 */
package ag.srdxp.domain.common

import ag.srdxp.domain.frontend.UpdateVersion

data class StartUpdateDialog(
    val updateVersion: UpdateVersion,
    override val performedAt: Long = 0,
): Action {
    override fun copyWithNewTime(newTime: Long): StartUpdateDialog {
        return copy(
            performedAt = newTime,
        )
    }
}
