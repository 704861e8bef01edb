/*
 * Extends Event from an existing Event, adding nullable completed and total lap counts.
 */
package ag.obraria.sdk.model.core.events

class MotorsportEvent(
    val completedLaps: Int?,
    val totalLaps: Int?,
    val event: Event
) : Event(event)
