package ag.obraria.mobile.sdk.synergysports.model.match.event

import ag.obraria.mobile.sdk.synergysports.model.match.MatchClock

/**
 * Represents comment related event.
 * @property id The ID of the comment event.
 * @property timestamp The timestamp of the comment event.
 * @property eventId The ID of the event that the comment relates to.
 * @property commentary The comment text.
 * @property matchClock The match clock at the time of the comment.
 */
data class CommentEvent(
    override val id: String,
    override val timestamp: Long,
    val eventId: String,
    val commentary: String,
    val matchClock: MatchClock?,
) : Identifiable
