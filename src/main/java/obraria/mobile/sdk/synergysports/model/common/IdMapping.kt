package obraria.mobile.sdk.synergysports.model.common

/**
 * Maps a Datacore ID to the corresponding URN-style Fishnet ID (e.g. `sr:match:123`).
 */
public data class IdMapping(
    val datacoreId: String,
    val fishnetId: String,
) {

    // Numeric part after the last ':' of the Fishnet ID, or null if it is not a number.
    internal val unwrappedFishnetId: Long? by lazy {
        // "sr:match:123" gives 123; "sr:match:" or "sr:match:x" gives null.
        fishnetId.split(':').lastOrNull()
            ?.toLongOrNull()
    }

    override fun toString(): String = "IdMapping(datacoreId=$datacoreId, fishnetId=$fishnetId)"

    public companion object {
        /**
         * createMatchId(123) gives "sr:match:123", which unwrappedFishnetId reads back as 123.
         */
        internal fun createMatchId(id: Long) = "sr:match:$id"
        internal fun createCompetitorId(id: Long) = "sr:competitor:$id"
    }
}
