/*
 * Pairs a value id with optional extra text for a single vote.
 */
package ag.obraria.mdp.voting

data class Vote(
    val valueId: Long,
    val extra: String?
)
