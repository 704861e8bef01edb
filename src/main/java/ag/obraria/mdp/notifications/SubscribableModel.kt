package ag.obraria.mdp.notifications

import ag.obraria.sdk.model.SportType

/**
 * Helper model which implements [NotificationSubscribable].
 * It provides useful way to be able to create your own model for identifying or create items which can be subscribed.
 *
 * For example when you need to apply subscription for you custom model, you may implement [NotificationSubscribable] to your model and immediately you can subscribe it.
 * Within <code>after subscription applied</code> part in callback you may identify how subscription has been applied when converting [NotificationSubscription] to [NotificationSubscribable] by one of the following static functions:
 * [fromSubscribable] or [fromSubscription]
 *
 * Code example for applying subscription for match, with assingined custom match object for get the information later and usage of [SubscribableModel]:
 *  ```
 *   data class UniqMatch(override val id: Long, override val sportType: SportType, override val tag: SubscriptionTag): NotificationSubscribable
 *
 *     notificationServices.applySubscriptionExt(
 *      UniqMatch(12346L, SportType.T_TENNIS, SubscriptionTag.MATCH),
 *     )
 *
 *    fun onSubscriptionApplied(subscription: NotificationSubscription) {
 *        val appliedMatch = SubscribableModel.fromSubscription(subscription)
 *        when (appliedMatch.tag) {
 *            MATCH -> {
 *                // todo process match subscription
 *            }
 *            TEAM -> {}
 *            STAGE -> {}
 *            TOURNAMENT -> {}
 *       }
 *    }
 * ```
 *
 * Code example for matching notification data with desired item which has been subscribed:
 * ```
 *     val nextMatchSubscription: NotificationData
 *     val matchesSubscribed: List<NotificationSubscribable>
 *
 *     val subscribed = matchesSubscribed.find {
 *         val model = SubscribableModel.fromSubscribable(it)
 *         nextMatchSubscription.sportType == model.sportType && when (model.tag) {
 *             SubscriptionTag.STAGE -> nextMatchSubscription.eventStage?.tournamentExternalId == model.id || nextMatchSubscription.eventStage?.id == model.id
 *             SubscriptionTag.TOURNAMENT -> nextMatchSubscription.uniqueTournamentExternalId == model.id || nextMatchSubscription.uniqueTournamentId == model.id
 *             SubscriptionTag.TEAM -> nextMatchSubscription.teamOneExternalId == model.id || nextMatchSubscription.teamTwoExternalId == model.id || nextMatchSubscription.teamOneId == model.id || nextMatchSubscription.teamTwoId == model.id
 *             SubscriptionTag.MATCH -> nextMatchSubscription.sportEventId == model.id || nextMatchSubscription.externalMatchId == model.id
 *         }
 *     }
 * ```
 */

data class SubscribableModel(
    override val id: Long,
    override val sportType: SportType?,
    override val tag: SubscriptionTag,
) : NotificationSubscribable {

    /**
     * Both factories copy id, sportType and tag unchanged. A model built from an applied
     * subscription therefore equals one built from the requested subscribable when those three
     * values match. That is how callers pair a result with the item they subscribed.
     */
    companion object {

        /**
         * Helper function which creates a subscribable object by provided subscribable object.
         * This function would be useful when your model implements from [NotificationSubscribable] and you need to get [SubscribableModel] from it, which better for identifying model comparing result of [NotificationSubscription] from [applySubscriptionExt].
         * @param sub your own model which implements [NotificationSubscribable]
         * @return item containing copied subscribable object from input.
         */
        fun fromSubscribable(sub: NotificationSubscribable): SubscribableModel {
            // Copying into this data class gives value equality on id, sportType and tag, even
            // when the caller's own type compares differently.
            return SubscribableModel(
                sub.id,
                sub.sportType,
                sub.tag,
            )
        }

        /**
         * This function is responsible for converting [NotificationSubscription] to [SubscribableModel].
         * Usually this model is returned by result of callback of function [applySubscription].
         *
         * @param sub subscription object returned by [applySubscription] function, its shares same core details about which item is processed.
         * @see [applySubscription]
         * @return subscribable model for conveinent working with model structure for get detailed information which has been applied by [applySubscription].
         */
        fun fromSubscription(sub: NotificationSubscription): SubscribableModel {
            // Uses the same field mapping as fromSubscribable. Any field added there must be added
            // here too, or the two will stop comparing equal.
            return SubscribableModel(
                sub.id,
                sub.sportType,
                sub.tag,
            )
        }
    }
}
