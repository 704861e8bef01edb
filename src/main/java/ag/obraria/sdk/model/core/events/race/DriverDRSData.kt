/*
 * Holds one driver's DRS flags, each nullable apart from the id.
 */
package ag.obraria.sdk.model.core.events.race

data class DriverDRSData(
    val id: Long,
    val drsActivationEnabled: Boolean?,
    val drsButtonPressed: Boolean?,
    val wingActive: Boolean?,
    val drsAllowed: Boolean?
)
