/*
 * Sends any throwable passed to invoke directly to the wrapped callback's onFailure. The invoke
 * operator lets callers write handler(cause) as if it were a function.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season

internal class SeasonFixturesCatchHandler(
    private val callback: CancellableCallbackImpl<Map<Season, List<Contest>>>,

    ) {
    operator fun invoke(cause: Throwable) {
        callback.onFailure(cause)
    }
}
