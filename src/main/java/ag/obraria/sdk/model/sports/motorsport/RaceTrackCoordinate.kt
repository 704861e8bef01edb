/*
 * One point of a race track model, keyed by an id, with nullable longitude, latitude, elevation
 * and coordinate type.
 */
package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.CoordinateType
import ag.obraria.sdk.model.core.ObrariaModel

data class RaceTrackCoordinate(
    override val id: Long,
    val longitude: Double?,
    val latitude: Double?,
    val elevation: Double?,
    val coordinateType: CoordinateType?
) : ObrariaModel()
