/*
 * Holds a tournament's identity and optional descriptive fields as a model that notification
 * subscriptions can target; only id and sportType must be given, and the rest default to null.
 */
package ag.obraria.sdk.model.core

import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.SubscriptionTag
import ag.obraria.sdk.model.SportType

public open class Tournament(
    override val id: Long,
    override val sportType: SportType,

    public open val category: SportCategory? = null,

    public open val name: String? = null,

    public open val currentSeasonId: Long? = null,
    public open val gender: Gender? = null,

    public val isYouth: Boolean? = null,
    public open val seasonType: SeasonType? = null
) : ObrariaModel(), NotificationSubscribable {
    /**
     * The tag is the same for every instance, whatever its fields hold.
     */
    override val tag: SubscriptionTag
        get() = SubscriptionTag.TOURNAMENT
}
