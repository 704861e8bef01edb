/*
 * Maps exact lowercase sleeve strings to jersey types; matching is case-sensitive, so any other
 * string or null gives null.
 */
package ag.obraria.sdk.model.core

enum class JerseyType {
    SHORT_SLEEVES, LONG_SLEEVES, NO_SLEEVES;

    companion object {

        internal fun makeFromString(typeString: String?): JerseyType? {
            return when (typeString) {
                "short_sleeves" -> SHORT_SLEEVES
                "long_sleeves" -> LONG_SLEEVES
                "no_sleeves" -> NO_SLEEVES
                else -> null
            }
        }

    }


}
