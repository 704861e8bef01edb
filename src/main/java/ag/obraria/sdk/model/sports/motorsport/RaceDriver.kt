package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.ObrariaModel

/**
 * A driver's live race data: number, position, lap and tyre state, pit stops.
 */
data class RaceDriver(
    override val id: Long,
    val racingNumber: Int?,
    val tireChanges: Int?,
    val position: Int?,
    val lastLapTime: String?,
    val personalBestLapTime: String?,
    val personalBestLapNumber: String?,
    val pitStops: Int?,
    val lapsCompleted: Int?,
    val tireCompound: String?,
    val isActive: Boolean?
) : ObrariaModel()
