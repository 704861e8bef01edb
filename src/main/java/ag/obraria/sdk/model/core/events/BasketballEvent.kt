/*
 * Adds basketball scoring fields to an event whose base fields are copied from an existing Event.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.model.core.ContesterCoordinate
import ag.obraria.sdk.model.core.Direction
import ag.obraria.sdk.model.core.EventReason

class BasketballEvent(
    val points: Int?,
    val awardedFreeThrows: Int?,
    val coordinates: ContesterCoordinate?,
    val direction: Direction?,
    val reason: EventReason?,
    val event: Event
) : Event(event)
