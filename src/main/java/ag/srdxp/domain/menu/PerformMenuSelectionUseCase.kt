/*
 * Publishes a menu selection into the shared menuSlugSelected state flow from ActionFlows,
 * replacing its current value.
 */
package ag.srdxp.domain.menu

import ag.srdxp.domain.common.ActionFlows
import ag.srdxp.domain.common.MenuSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PerformMenuSelectionUseCase constructor(
        publishers: ActionFlows
) {
    private val actionFlow: MutableStateFlow<MenuSelection> = publishers.menuSlugSelected
    operator fun invoke(menuSelection: MenuSelection) {
        // A repeat of an equal selection reaches no collector, since StateFlow drops values equal
        // to the current one.
        actionFlow.update {
            menuSelection
        }
    }
}
