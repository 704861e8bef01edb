/*
 * Enumerates weather kinds, each with an integer id used for lookup.
 */
package ag.obraria.sdk.model.core

public enum class Weather(
    internal val id: Int
) {

    GOOD(1),
    MEDIUM(2),
    BAD(3),
    INDOOR(4),
    EXTREME(5);

    public companion object {
        /**
         * Null or unknown ids such as 0 give null, while 4 gives INDOOR.
         */
        internal fun getFrom(id: Int?): Weather? {
            values().firstOrNull { it.id == id }?.also { return it }
            return null
        }
    }
}
