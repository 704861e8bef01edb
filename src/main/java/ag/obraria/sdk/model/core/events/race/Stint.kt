/*
 * Holds one stint's lap counts and tire details, each field nullable.
 */
package ag.obraria.sdk.model.core.events.race

data class Stint(
    val startLaps: Int?,
    val totalLaps: Int?,
    val newTires: Boolean?,
    val tireChanged: Boolean?,
    val tireCompound: String?
)
