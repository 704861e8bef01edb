/*
 * Turns the callback-based notifications controller from the SDK into suspend functions: each call
 * wraps one controller request in suspendCoroutine and resumes once, when either the success or
 * the failure callback fires. Failures either resume with an exception or, for the two
 * subscription listings, with an empty map. toggleSubscription chains two requests: it reads the
 * current event types and then subscribes or unsubscribes. It folds any exception into a
 * SubscriptionResult.
 */
package ag.obraria.android.livescore.notifications.mdp

import ag.obraria.mdp.notifications.NotificationEventType
import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.NotificationSubscription
import obraria.sdk.SRSDK
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MDPNotificationApi(sdk: SRSDK) {

    /**
     * Taken once from the SDK at construction and shared by every request this class sends.
     */
    private val controller = sdk.notificationsController

    /**
     * Outcome of toggleSubscription: the first two name the branch taken, and ERROR stands for any
     * exception from either request.
     */
    enum class SubscriptionResult {
        SUBSCRIBED,
        UNSUBSCRIBED,
        ERROR
    }

    // Relies on the controller's default value for the third argument
    private suspend fun subscribe(subscription: NotificationSubscribable, events: Set<NotificationEventType>): Boolean = suspendCoroutine { continuation ->
        controller.subscribe(subscription, events, onSuccess = {
            continuation.resume(it)
        }, onFailure = {
            continuation.resumeWithException(it)
        })
    }

    /**
     * Resumes with the controller's Boolean; a failure callback is rethrown to the caller as an
     * exception.
     */
    private suspend fun unsubscribe(subscription: NotificationSubscribable, events: Set<NotificationEventType>): Boolean = suspendCoroutine { continuation ->
        controller.unsubscribe(subscription, events, {
            continuation.resume(it)
        }, {
            continuation.resumeWithException(it)
        })
    }

    // A failed request yields an empty map
    suspend fun getSubscriptions(): Map<NotificationSubscription, List<NotificationEventType>> = suspendCoroutine { continuation ->
        controller.getSubscribedContests( {
            continuation.resume(it)
        }, {
            continuation.resume(mapOf())
        })
    }

    // A failed request yields an empty map
    suspend fun getAllSubscriptions(): Map<NotificationSubscription, List<NotificationEventType>> = suspendCoroutine { continuation ->
        controller.getSubscribedTeams( {
            continuation.resume(it)
        }, {
            continuation.resume(mapOf())
        })
    }

    // First is true when at least one event type is subscribed
    suspend fun getSubscribedEvents(subscription: NotificationSubscribable): Pair<Boolean, List<NotificationEventType>> = suspendCoroutine { continuation ->
        controller.getSubscriptionTypes(subscription, {
            continuation.resume(Pair(first = it.isNotEmpty(), second = it))
        }, { exception ->
            continuation.resumeWithException(exception)
        })
    }

    /**
     * Returns the controller's result: false when the request failed; other failures are thrown.
     */
    suspend fun clearAllSubscriptions(): Boolean = suspendCoroutine { continuation ->
        controller.removeAllSubscriptions({
            continuation.resume(it)
        }, {
            continuation.resumeWithException(it)
        })
    }

    /**
     * Sends the whole list in one request and passes 0L explicitly as the third argument, where
     * the private single-item subscribe leaves it to the controller's default.
     */
    suspend fun subscribeEvents(competitors: List<NotificationSubscribable>, events: Set<NotificationEventType>): Boolean = suspendCoroutine { continuation ->
        controller.subscribe(competitors, events, 0L,{
            continuation.resume(it)
        },{
            continuation.resumeWithException(it)
        })
    }

    /**
     * The direction comes from the current state: if getSubscribedEvents returns [GOAL], the given
     * events are unsubscribed and UNSUBSCRIBED is returned; if it returns an empty list, they are
     * subscribed and SUBSCRIBED is returned.
     */
    suspend fun toggleSubscription(subscribable: NotificationSubscribable, events: Set<NotificationEventType>): SubscriptionResult {
        return try {
            val subscribedEvents = getSubscribedEvents(subscribable)
            val subscribed = subscribedEvents.first

            if (subscribed) {
                unsubscribe(subscribable, events)
                SubscriptionResult.UNSUBSCRIBED
            } else {
                subscribe(subscribable, events)
                SubscriptionResult.SUBSCRIBED
            }
        } catch (e: Exception) {
            SubscriptionResult.ERROR
        }
    }

     /**
      * Removes a single event type from every subscribable in the list in one request, resuming
      * with the controller's Boolean or throwing its failure.
      */
     suspend fun changeNotifications(subscribables: List<NotificationSubscribable>, eventType: NotificationEventType) : Boolean = suspendCoroutine { continuation ->
        controller.unsubscribe(subscribables, eventType, {
            continuation.resume(it)
        }, {
            continuation.resumeWithException(it)
        })
    }
}
