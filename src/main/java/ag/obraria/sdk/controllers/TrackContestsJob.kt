package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Collects the contest flow of each sport type, all at the same time.
class TrackContestsJob(
    private val sportTypes: List<SportType>,
    private val controller: ContestController,
    private val flag: Boolean,
    private val callback: ValueChangeCallback<List<Contest>>
) {
    suspend fun CoroutineScope.invoke() {
        // Flows are built for all sport types first, then each is collected in its own child
        // coroutine, so one that never completes does not hold back the others.
        coroutineScope {
            sportTypes.map { controller.sdk.protoDS.trackContests(0, it, flag) }.forEach { flow ->
                launch { flow.handleErrors(callback).collect(ContestListCollector(callback)) }
            }
        }
    }
}
