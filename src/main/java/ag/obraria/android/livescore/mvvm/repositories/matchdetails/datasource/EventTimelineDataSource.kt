/*
 * Builds a match's timeline by loading its match events and its commentary from the repository,
 * one request each, and joining the two lists. Events are first stripped of repeated fixture and
 * period entries. Each remaining event is then paired with the comment whose eventId equals its
 * id. A failed load turns into an empty list, so the timeline still emits with events only,
 * comments only dropped, or nothing.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import timber.log.Timber

@StabilityInferred(parameters = 0)
class EventTimelineDataSource(
    private val synergyRepository: SynergyRepository,
) : MatchDetailsDataSource<List<TimeLineEvent>> {

    /**
     * The metaData argument is not used; only matchId drives both loads.
     */
    override operator fun invoke(matchId: String, metaData: MatchMetaData): Flow<List<TimeLineEvent>> {
        return combineMatchAndCommentaryEvents(matchId)
    }

    /**
     * Only the events are deduplicated; the commentary list is passed through unchanged.
     */
    private fun cleanupEvents(list: List<MatchEvent>, commentary: List<CommentEvent>): Pair<List<MatchEvent>, List<CommentEvent>> {
        return Pair(
            first = list.removeDuplicateFixtureAndPeriodEvents(),
            second = commentary
        )
    }

    private fun combineMatchAndCommentaryEvents(matchId: String): Flow<List<TimeLineEvent>> {
        // combine emits only after both flows have emitted, and each flow emits exactly once, so
        // one list results. It follows event order: an event without a matching comment gets null
        // commentary, and a comment whose eventId matches no event is dropped.
        return combine(
            flow = eventFlow(matchId),
            flow2 = commentFlow(matchId),
            transform = { list, commentList ->

                val (events, comments) = cleanupEvents(list, commentList)

                val timeLineEvents = mutableListOf<TimeLineEvent>()

                // The last comment for an event id wins
                val groupedComments: Map<String, CommentEvent> = comments.associateBy { it.eventId }

                events.forEach { event ->
                    val optionalComment = groupedComments[event.id]

                    timeLineEvents.add(
                        element = TimeLineEvent(
                            event = event,
                            commentary = optionalComment,
                        )
                    )
                }

                timeLineEvents
            }
        )
    }

    private fun commentFlow(matchId: String): Flow<List<CommentEvent>> {
        return flow {
            val commentList = this@EventTimelineDataSource.synergyRepository.getCommentary(
                matchId = matchId
            )
            Timber.tag(TAG).i("match commentary loaded with ${commentList.size} comments")
            emit(commentList)
        }.catch { throwable ->
            Timber.tag(TAG).d("Error loading commentary for matchId=$matchId: ${throwable.message}")
            // Emitting an empty list instead of failing lets combine still produce the event
            // timeline without commentary.
            emit(emptyList())
        }
    }

    private fun eventFlow(matchId: String): Flow<List<MatchEvent>> {
        return flow {
            // Always requested with isLive = true, whatever the match state.
            val eventList = this@EventTimelineDataSource.synergyRepository.getEventTimeline(
                matchId = matchId,
                isLive = true
            )
            Timber.tag(TAG).i("matchevents loaded with ${eventList.size} events")
            emit(eventList)
        }.catch { throwable ->
            Timber.tag(TAG).d("Error loading events for matchId=$matchId: ${throwable.message}")
            emit(emptyList())
        }
    }

    companion object {
        private const val TAG = "EventTimeLineDataSource"
    }
}

// Keeps only the first fixture or period event for each type, subtype and period; all other events are kept
fun List<MatchEvent>.removeDuplicateFixtureAndPeriodEvents(): List<MatchEvent> {
    // Key is (type, subtype, period), for example (PERIOD, s, 1).
    var parsedTypes: MutableSet<Triple<MatchEventType, Any?, Any?>> = mutableSetOf()

    var result = mutableListOf<MatchEvent>()

    this.forEach { event ->
        var eventdetails = Triple(event.type, event.subtype, event.period)
        // Non-fixture, non-period events are always kept, even if repeated.
        if (event.type != MatchEventType.FIXTURE && event.type != MatchEventType.PERIOD) {
            result.add(event)
            parsedTypes.add(eventdetails)
        } else if (!parsedTypes.contains(eventdetails)) {
            result.add(event)
            parsedTypes.add(eventdetails)
        }
    }
    return result
}
