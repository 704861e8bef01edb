package ag.obraria.sdk.model.sports.cycling

import ag.obraria.sdk.model.core.ObrariaModel

/**
 * Cycling race status model
 */
class CyclingStatus(
    override val id: Long,

    /**
     * Cycling race status name
     */
    val name: String,

    /**
     * Cycling race status type
     */
    val type: CyclingStatusType
) : ObrariaModel() {

    /**
     * Returns false for a null status; otherwise true only when id, name and type all match.
     */
    fun equalTo(status: CyclingStatus?): Boolean =
        status != null &&
                this.id == status.id &&
                this.name == status.name &&
                this.type == status.type
}
