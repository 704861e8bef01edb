package ag.obraria.mdp.notifications

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.internal.parser.FishnetSportId

/**
 * A subscribable built from its parts, for subscribing by id without a model of one's own.
 */
internal data class TagSubscribable(
    override val id: Long,
    override val tag: SubscriptionTag,
    override val sportType: SportType?
) : NotificationSubscribable

/**
 * The sport a stored subscription names by its feed sport id; null when the id is unknown.
 */
private fun SubscriptionInfo.sportTypeOrNull(): SportType? =
    sportId?.let { id -> runCatching { FishnetSportId.makeFromId(id).type }.getOrNull() }

/**
 * Groups stored subscriptions by tag, then by subscribed object, each with its event types.
 * Entries whose key does not parse (no tag or no event type) are skipped; with a tag filter only
 * that tag is kept.
 */
internal fun List<SubscriptionInfo>.toSubscriptionMapping(
    tagFilter: SubscriptionTag?
): Map<SubscriptionTag, Map<NotificationSubscription, List<NotificationEventType>>> =
    filter { it.tag != null && it.eventType != null && (tagFilter == null || it.tag == tagFilter) }
        .groupBy { it.tag!! }
        .mapValues { (tag, infos) ->
            infos.groupBy { NotificationSubscription(it.objectId, tag, it.sportTypeOrNull()) }
                .mapValues { (_, grouped) -> grouped.mapNotNull { it.eventType }.distinct() }
        }

/**
 * Keys of the stored subscriptions for any of the models (same id, tag and sport) and any of the
 * event types.
 */
internal fun List<SubscriptionInfo>.findSubscriptionKeys(
    eventTypes: Set<NotificationEventType>,
    models: List<NotificationSubscribable>
): List<String> = filter { info ->
    info.eventType in eventTypes && models.any { model ->
        model.id == info.objectId && model.tag == info.tag &&
                model.sportType?.let { FishnetSportId.getIdForType(it) } == info.sportId
    }
}.map { it.id }
