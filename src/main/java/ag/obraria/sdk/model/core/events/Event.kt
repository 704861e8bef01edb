/*
 * Describes one sports event and gives it keys for tracking; the copy constructor lets subclasses
 * build on an existing Event's fields.
 */
package ag.obraria.sdk.model.core.events

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.core.ContestTime
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Result
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.ObrariaModel
import ag.obraria.sdk.model.core.TeamType

open class Event(
    final override val id: Long,
    val sport: Sport,
    val tournamentId: Long? = null,
    val name: String? = null,
    val type: EventType,
    val contestTime: ContestTime? = null,
    val createdTime: Long,
    val updatedTime: Long? = null,
    val canceled: Boolean,
    val team: TeamType? = null,
    val result: Result? = null,
    val period: Int? = null,
    val players: List<Player>? = null,
    val scoutId: String? = null
) : ObrariaModel(), Trackable {
    /**
     * Copies each field reference, so the same players list instance is shared with the source
     * event.
     */
    constructor(event: Event) : this(
        event.id,
        event.sport,
        event.tournamentId,
        event.name,
        event.type,
        event.contestTime,
        event.createdTime,
        event.updatedTime,
        event.canceled,
        event.team,
        event.result,
        event.period,
        event.players,
        event.scoutId
    )

    /**
     * Uses scoutId, or the numeric id as text when scoutId is null; for example, id 42 gives "42".
     */
    val sourceId: String
        get() = scoutId ?: "$id"

    /**
     * Set once at construction as id, plus updatedTime (0 when null), plus the type's hash; for
     * example, id 100 with no update gives 100 plus that hash.
     */
    val uniqueEventIdentifier: Long = id + (updatedTime ?: 0) + type.hashCode().toLong()

    /**
     * Joins id, sport id, type and tournamentId with "|"; a null tournamentId is printed as
     * "null".
     */
    override val trackingKey: String get() {
        return "$id|${sport.id}|$type|${tournamentId}"
    }

    /**
     * True for any Event, whatever its fields; false for null or any other Trackable.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable is Event
    }
}
