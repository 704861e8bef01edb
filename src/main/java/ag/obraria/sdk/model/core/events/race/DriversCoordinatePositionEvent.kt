/*
 * Holds a stage's driver coordinate positions, tracked by id and stage.
 */
package ag.obraria.sdk.model.core.events.race

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.core.ObrariaModel

data class DriversCoordinatePositionEvent(
    override val id: Long,
    val createdTime: Long?,
    val stageId: Long?,
    val driversPositions: List<DriverCoordinatePosition>
) : ObrariaModel(), Trackable {

    /**
     * Id plus createdTime, with null counted as zero: id 5 and time 100 give 105.
     */
    val uniqueEventIdentifier: Long = id + (createdTime ?: 0L)

    override val trackingKey: String get() = "$id|$stageId"

    /**
     * Any non-null instance of this class matches, whatever its fields hold.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is DriversCoordinatePositionEvent
    }
}
