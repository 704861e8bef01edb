/*
 * Enumerates match outcomes and parses their one-letter codes.
 */
package ag.obraria.sdk.model.core

enum class FormType {
    WIN,
    DRAW,
    LOSE;

    companion object {
        /**
         * Matching is case-sensitive: only "W", "D" and "L" map; lowercase, null or anything else
         * yields null.
         */
        internal fun getFrom(type: String?): FormType? {
            return when (type) {
                "W" -> WIN
                "D" -> DRAW
                "L" -> LOSE
                else -> null
            }
        }
    }
}
