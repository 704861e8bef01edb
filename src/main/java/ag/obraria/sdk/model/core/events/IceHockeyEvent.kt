/*
 * Extends Event from an existing Event, adding nullable assisting players and coordinates.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.model.core.ContesterCoordinate
import ag.obraria.sdk.model.core.Player

class IceHockeyEvent(
    val assists: List<Player>?,
    val coordinates: ContesterCoordinate?,
    val event: Event
) : Event(event)
