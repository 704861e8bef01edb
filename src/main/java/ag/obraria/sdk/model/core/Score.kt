/*
 * Per-team points and an optional winner, looked up by team id.
 */
package ag.obraria.sdk.model.core

data class Score(
    val result: Map<Team, Int> = emptyMap(),
    val winner: Team? = null,
) {

    // Compares by team ids rather than by Team equality
    fun equalTo(score: Score?): Boolean {
        // Needs equal sizes, matching winner ids and, for each entry, a same-id key with equal
        // points.
        return score != null &&
                winner?.id == score.winner?.id &&
                result.size == score.result.size &&
                result.all { (team, points) ->
                    score.result.keys.find { it.id == team.id }
                        ?.let { score.result[it] == points } ?: false
                }
    }

    /**
     * Null when no key has this id.
     */
    fun resultOf(teamId: Long) = result.entries.find { it.key.id == teamId }?.value
}
