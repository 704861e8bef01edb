/*
 * Parses raw live-situation strings into match situations, lowercasing first, so "Attack" and
 * "attack" both give ATTACKING.
 */
package ag.obraria.sdk.model.core

/**
 * Defines match live situation
 */
enum class MatchSituation {
    SAFE,
    ATTACKING,
    DANGEROUS_ATTACK;


    companion object {

        internal fun getFromString(raw: String?): MatchSituation? {
            // Null input or unknown text gives null.
            return when (raw?.lowercase()) {
                "safe" -> SAFE
                "attack" -> ATTACKING
                "dangerous" -> DANGEROUS_ATTACK
                else -> null
            }
        }
    }
}
