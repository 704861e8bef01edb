/*
 * Enumerates two genders and parses loose text forms of them.
 */
package ag.obraria.sdk.model.core

enum class Gender {
    MALE,
    FEMALE;

    companion object {
        /**
         * Lowercasing first makes "Women" or "F" map to FEMALE; "0" and "1" also count, and null
         * or anything else gives null.
         */
        internal fun getFromString(text: String?): Gender? {
            return when (text?.lowercase()) {
                "male", "men", "m", "0" -> MALE
                "female", "women", "f", "1" -> FEMALE
                else -> null
            }
        }
    }
}
