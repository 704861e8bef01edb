/*
 * Holds one driver's coordinate sample; only the driver id is required, and every reading may be
 * null.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverCoordinatePosition(
    val driverId: Long,
    val longitude: Int?,
    val latitude: Int?,
    val elevation: Int?,
    val speed: Int?,
    val direction: Int?,
    val attitudeYaw: Int?,
    val attitudePitch: Int?,
    val attitudeRoll: Int?,
    val progression: Int?
)
