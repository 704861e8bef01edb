/*
 * Holds one slot of a cup bracket: its contests, the winning team and the two sides, plus links to
 * neighbouring blocks. The parent and child links are set only inside the module. Equality and
 * hashing use only the constructor fields.
 */
package ag.obraria.sdk.model.core

public data class CupBlock(
    override val id: Long,
    val matches: List<Contest>,
    val winner: Team?,
    val home: Team?,
    val away: Team?,
) : ObrariaModel() {
    /**
     * Not part of equals or hashCode, so two blocks with different links still compare equal.
     */
    public var parents: List<CupBlock> = emptyList()
        internal set
    public var children: List<CupBlock> = emptyList()
        internal set
    /**
     * Raw ids are kept alongside the resolved lists and are hidden from callers outside the
     * module.
     */
    internal var parentIds: List<Long> = emptyList()
    internal var childrenIds: List<Long> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CupBlock) return false

        if (id != other.id) return false
        if (matches != other.matches) return false
        if (winner != other.winner) return false
        if (home != other.home) return false
        if (away != other.away) return false

        return true
    }

    override fun hashCode(): Int {
        // Null teams add 0 to the hash, which matches equals treating two null teams as equal.
        var result = id.hashCode()
        result = 31 * result + (matches.hashCode())
        result = 31 * result + (winner?.hashCode() ?: 0)
        result = 31 * result + (home?.hashCode() ?: 0)
        result = 31 * result + (away?.hashCode() ?: 0)
        return result
    }
}
