/*
 * Pairs a driver with a new unofficial position; both fields may be null.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverPosition(
    val driverId: Long?,
    val newUnofficialPosition: Int?
)
