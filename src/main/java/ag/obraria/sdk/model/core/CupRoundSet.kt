package ag.obraria.sdk.model.core

/**
 * Wrapper for list of cup rounds
 * @param order A number used for ordering the round sets.
 * @param name Name of the round set.
 * @param cupRounds All rounds in the set.
 * @param startDate Start date of the round set.
 * @param endDate End date of the round set.
 * */
public data class CupRoundSet(
    override val id: Long,
    val order: Int,
    val name: String,
    val cupRounds: List<CupRound>,
    val startDate: Long?,
    val endDate: Long?
) : ObrariaModel() {

    /**
     * Two sets with the same rounds but a different order value are unequal; comparing cupRounds
     * compares each round's blocks in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CupRoundSet) return false

        if (id != other.id) return false
        if (order != other.order) return false
        if (name != other.name) return false
        if (cupRounds != other.cupRounds) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (order.hashCode())
        result = 31 * result + (name.hashCode())
        result = 31 * result + (cupRounds.hashCode())
        // Null dates hash as 0, so a set without dates still hashes.
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

}
