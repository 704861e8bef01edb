/*
 * Extends Event from an existing Event, adding nullable coordinates and suspension minutes.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.model.core.ContesterCoordinate

class HandballEvent(
    val coordinates: ContesterCoordinate?,
    val suspensionMinutes: Int?,
    val event: Event
) : Event(event)
