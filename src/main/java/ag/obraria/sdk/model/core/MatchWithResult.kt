package ag.obraria.sdk.model.core

/**
 * previously played match result
 *
 * @property matchId unique id for match event
 * @property result last played match result
 */

data class MatchWithResult(
        val matchId: Long?,
        val result: String?
) {
}
