package ag.obraria.sdk.model.core

/**
 * Contest status model
 */
class ContestStatus(
    override val id: Long,

    /**
     * Contest status name
     */
    val name: String,

    /**
     * Contest status type
     */
    val type: ContestStatusType
) : ObrariaModel() {

    /**
     * Returns false for a null status; otherwise true only when id, name and type all match.
     */
    infix fun equalTo(status: ContestStatus?): Boolean =
        status != null &&
                this.id == status.id &&
                this.name == status.name &&
                this.type == status.type
}
