package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.CoroutineScope

// Collects the contest flow of each sport type, one after another.
class TrackContestsJob(
    private val sportTypes: List<SportType>,
    private val controller: ContestController,
    private val flag: Boolean,
    private val callback: ValueChangeCallback<List<Contest>>
) {
    suspend fun CoroutineScope.invoke() {
        // Flows are built for all sport types first, then collected in turn; one that never
        // completes keeps later sports from being collected.
        sportTypes.map { controller.sdk.protoDS.trackContests(0, it, flag) }.forEach { flow ->
            flow.handleErrors(callback).collect(ContestListCollector(callback))
        }
    }
}
