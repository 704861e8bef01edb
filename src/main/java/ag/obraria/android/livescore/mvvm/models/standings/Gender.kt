/*
 * Represents gender parsed from loose text codes.
 */
package ag.obraria.android.livescore.mvvm.models.standings

enum class Gender {
    MALE,
    FEMALE;

    companion object {
        /**
         * Lowercases first, so "Men" gives MALE; unknown text or null gives null.
         */
        internal fun getFromString(string: String?): Gender? = when (string?.lowercase()) {
            "0", "m", "men", "male" -> MALE
            "1", "f", "women", "female" -> FEMALE
            else -> null
        }
    }
}
