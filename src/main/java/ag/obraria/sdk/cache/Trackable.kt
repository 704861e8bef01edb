package ag.obraria.sdk.cache

/**
 * A value a tracking stream compares with the last one it delivered.
 */
interface Trackable {
    /**
     * Implementations must accept null for other.
     */
    fun valuesEqual(trackable: Trackable?): Boolean

    /**
     * Must never be null.
     */
    val trackingKey: String
}
