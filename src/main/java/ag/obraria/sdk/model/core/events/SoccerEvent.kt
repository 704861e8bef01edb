/*
 * Extends Event from an existing Event with optional soccer details.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.model.core.ContesterCoordinate
import ag.obraria.sdk.model.core.MatchSituation
import ag.obraria.sdk.model.core.Player

/**
 * Only event is required; assists defaults to an empty list, not null, though null may still be
 * passed.
 */
class SoccerEvent(
    val assists: List<Player>? = emptyList(),
    val coordinates: ContesterCoordinate? = null,
    val ownGoal: Boolean? = null,
    val penalty: Boolean? = null,
    val situation: MatchSituation? = null,
    val event: Event
) : Event(event)
