package ag.obraria.sdk.model.sports.motorsport

enum class RaceType {
    PRACTICE, QUALIFICATION, RACE;

    companion object {

        // Maps the feed's race type key to a RaceType, or null if unknown.
        internal fun getFrom(type: String?): RaceType? {
            // Matching is exact and case-sensitive, so "Race" or " race" returns null.
            return when (type) {
                "practice" -> PRACTICE
                "qualification" -> QUALIFICATION
                "race" -> RACE
                else -> null
            }
        }
    }
}
