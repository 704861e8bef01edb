/*
 * A race status identified by id, name and type.
 */
package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.ObrariaModel

data class RaceStatus(
    override val id: Long,
    val name: String,
    val type: MotorsportStatusType
) : ObrariaModel() {
    /**
     * Null never matches; otherwise all three fields must be equal.
     */
    infix fun equalTo(status: RaceStatus?): Boolean {
        return status != null && id == status.id && name == status.name && type == status.type
    }
}
