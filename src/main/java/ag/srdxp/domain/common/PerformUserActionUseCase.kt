/*
 * Publishes an action stamped with the current time, or null, as the shared action flow's current
 * value.
 */
package ag.srdxp.domain.common

class PerformUserActionUseCase(publishers: ActionFlows) {
    private val actionFlow = publishers.actionPerformed

    operator fun invoke(action: Action?) {
        val actionWithCurrentTime = action?.copyWithNewTime(System.currentTimeMillis())
        // Retries compareAndSet until no other writer has changed the value in between.
        do {
            val current = actionFlow.value
        } while(!actionFlow.compareAndSet(
                expect = current,
                update = actionWithCurrentTime,
            ))
    }
}
