/*
 * Holds search criteria for value id, extra, and timeFrom/timeTo bounds; all default to null.
 */
package ag.obraria.mdp.voting

data class VoteSearchParameters(
    val valueId: Long? = null,
    val extra: String? = null,
    val timeFrom: Long? = null,
    val timeTo: Long? = null,
)
