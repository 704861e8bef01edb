package ag.obraria.sdk.model.core

/**
 * Wrapper for list of cup blocks
 * @param name Name of the round.
 * @param shortName Shortened name of the round.
 * @param startDate Start date of the round.
 * @param endDate End date of the round.
 * @param blocks All blocks in round.
 * */
public data class CupRound(
    override val id: Long,
    val name: String,
    val shortName: String,
    val startDate: Long?,
    val endDate: Long?,
    val blocks: List<CupBlock>
) : ObrariaModel() {
    /**
     * Neighbouring rounds are linked after construction and kept out of equals and hashCode;
     * including them would recurse back and forth along the chain.
     */
    public var childCupRound: CupRound? = null
        internal set
    public var parentCupRound: CupRound? = null
        internal set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CupRound) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (shortName != other.shortName) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (blocks != other.blocks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name.hashCode())
        result = 31 * result + (shortName.hashCode())
        // A null date hashes as 0, the same as a date of 0L; equals still tells them apart.
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + blocks.hashCode()
        return result
    }

}
