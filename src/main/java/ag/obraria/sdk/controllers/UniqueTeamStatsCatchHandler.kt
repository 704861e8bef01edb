/*
 * Routes any throwable given to invoke to the wrapped team-statistics callback's onFailure.
 * Callers can invoke the handler directly, as handler(cause).
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics

internal class UniqueTeamStatsCatchHandler(
    private val callback: CancellableCallbackImpl<Map<Team, List<Statistics>>>,

    ) {
    operator fun invoke(cause: Throwable) {
        callback.onFailure(cause)
    }
}
