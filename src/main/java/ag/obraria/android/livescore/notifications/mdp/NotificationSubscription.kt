/*
 * Holds a notification subscription's id, tag and sport type as an implementation of
 * NotificationSubscribable.
 */
package ag.obraria.android.livescore.notifications.mdp

import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.SubscriptionTag
import ag.obraria.sdk.model.SportType

/**
 * sportType is nullable and defaults to HANDBALL when omitted; an explicit null overrides that
 * default.
 */
class NotificationSubscription(
    override val id: Long,
    override val tag: SubscriptionTag,
    override val sportType: SportType? = SportType.HANDBALL,
) : NotificationSubscribable
