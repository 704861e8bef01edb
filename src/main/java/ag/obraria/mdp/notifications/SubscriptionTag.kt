/*
 * Converts subscription tags to and from their API names, and unknown or null names convert to
 * null.
 */
package ag.obraria.mdp.notifications

enum class SubscriptionTag {
    MATCH, TEAM, STAGE, TOURNAMENT;

    fun getApiName(): String = when (this) {
        MATCH -> "match"
        // STAGE is sent as tournament and TOURNAMENT as utournament, not as their own names.
        STAGE -> "tournament"
        TOURNAMENT -> "utournament"
        TEAM -> "team"
    }

    companion object {

        fun fromApiName(name: String?): SubscriptionTag? = when (name) {
            "tournament" -> STAGE
            "utournament" -> TOURNAMENT
            "team" -> TEAM
            "match" -> MATCH
            else -> null
        }
    }
}
