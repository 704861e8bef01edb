/*
 * Lists four vote kinds and maps a name string back to one of them.
 */
package ag.obraria.mdp.voting

enum class VoteType {

    WINNER,
    NEXT_SCORE,
    NEXT_SCORER,
    BEST_CONTESTER;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "WINNER", a lowercase name or any unknown
         * string all return WINNER.
         */
        fun fromName(name: String): VoteType {
            return when (name) {
                "NEXT_SCORE" -> NEXT_SCORE
                "NEXT_SCORER" -> NEXT_SCORER
                "BEST_CONTESTER" -> BEST_CONTESTER
                else -> WINNER
            }
        }
    }
}
