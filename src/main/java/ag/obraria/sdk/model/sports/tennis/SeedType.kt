/*
 * Seed categories, with a companion lookup that parses them from short codes.
 */
package ag.obraria.sdk.model.sports.tennis

enum class SeedType {
    WILD_CARD, QUALIFYING, SEEDED_AS;

    companion object {
        /**
         * Matches only the exact codes Q, S and WC; null or any other string returns null.
         */
        fun getFromString(seedType: String?): SeedType? {
            return when (seedType) {
                "Q" -> QUALIFYING
                "S" -> SEEDED_AS
                "WC" -> WILD_CARD
                else -> null
            }
        }
    }
}
