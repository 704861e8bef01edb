/*
 * Four nullable flags describing a driver's retired, pit and stopped state.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverStatus(
    val retired: Boolean?,
    val inPit: Boolean?,
    val pitOut: Boolean?,
    val stopped: Boolean?
)
