package ag.obraria.android.livescore.notifications

import ag.obraria.android.livescore.notifications.NotificationType.FulltimeResult
import ag.obraria.android.livescore.notifications.NotificationType.HalftimeResult
import ag.obraria.android.livescore.notifications.NotificationType.Started
import ag.obraria.android.livescore.notifications.NotificationType.StartingSoon
import ag.obraria.mdp.notifications.NotificationEventType
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_ABOUT_TO_START
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_ENDED
import ag.obraria.mdp.notifications.NotificationEventType.MATCH_STARTED
import ag.obraria.mdp.notifications.NotificationEventType.PERIOD_SCORE

/**
 * MDP event types with no app equivalent are dropped, so the result can be shorter than the input.
 */
private fun List<NotificationEventType>.mapMdpTypeToMatchNotificationType(): List<NotificationType> =
    this
        .mapNotNull {
            when (it) {
                MATCH_ABOUT_TO_START -> StartingSoon
                MATCH_STARTED -> Started
                // A period score is surfaced to the user as the halftime result.
                PERIOD_SCORE -> HalftimeResult
                MATCH_ENDED -> FulltimeResult
                else -> null
            }
        }

/**
 * Exhaustive when: adding a NotificationType entry fails to compile until a mapping is added here.
 */
private fun NotificationType.mapToMdpType(): NotificationEventType = when (this) {
    StartingSoon -> MATCH_ABOUT_TO_START
    Started -> MATCH_STARTED
    HalftimeResult -> PERIOD_SCORE
    FulltimeResult -> MATCH_ENDED
}

/**
 * Must stay consistent with mapToMdpType; toSet drops duplicates if the same type appears twice.
 */
private fun List<NotificationType>.mapToMdpTypeSet(): Set<NotificationEventType> =
    this.map {
        when (it) {
            StartingSoon -> MATCH_ABOUT_TO_START
            Started -> MATCH_STARTED
            HalftimeResult -> PERIOD_SCORE
            FulltimeResult -> MATCH_ENDED
        }
    }.toSet()
