/*
 * Pairs a match event with a nullable commentary event; as a data class, it compares by both
 * fields.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent

data class TimeLineEvent(
    val event: MatchEvent,
    val commentary: CommentEvent?
)
