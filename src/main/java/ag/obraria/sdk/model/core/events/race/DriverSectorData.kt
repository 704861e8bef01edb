/*
 * Holds one sector result; every field, the id included, is nullable and may be missing.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverSectorData(
    val id: Int?,
    val value: String?,
    val personalFastest: Boolean?,
    val overallFastest: Boolean?,
    val differenceWithLastLap: String?,
    val stopped: Boolean?
)
