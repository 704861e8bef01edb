/*
 * A driver's speed-trap reading, with every field nullable when absent.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverSpeed(
    val speedTrapId: String?,
    val value: String?,
    val personalFastest: Boolean?,
    val overallFastest: Boolean?,
    val differenceWithLastLap: String?
)
