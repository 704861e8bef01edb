/*
 * Resumes a suspended season lookup with the first active season in the loaded list; if none is
 * active, first throws NoSuchElementException to the invoker.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Season
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SeasonsCallback(private val continuation: CancellableContinuation<Season>) : (List<Season>) -> Unit {
    override fun invoke(seasons: List<Season>) = onSeasonsLoaded(seasons)

    fun onSeasonsLoaded(seasons: List<Season>) {
        continuation.resume(seasons.first { it.active })
    }
}
