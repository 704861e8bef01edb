/*
 * Bundles a match with its fishnetId, status and nullable live details into one value that is
 * compared field by field.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus

data class MatchMetaData(
    val fishnetId: Long,
    val match: Match,
    val liveMatchDetails: LiveMatchDetails?,
    val matchStatus: MatchStatus
)
