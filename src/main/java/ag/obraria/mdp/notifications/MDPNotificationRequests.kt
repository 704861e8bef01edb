/*
 * Wraps the MDP push-notification HTTP endpoints: subscriptions, channels and the push token. Each
 * call builds a fresh MDPRouter path from the sdk, sends an authorized JSON request to
 * SRSDK.MDP_BASE_URL through sdk.api, and maps the server's MDPSubscriptionInfo to
 * SubscriptionInfo. Two styles are offered: methods returning a cold Flow, which send nothing
 * until collected, and methods that report through a Callback and return the CallbackHandler built
 * by wrapInCallbackHandler.
 */
package ag.obraria.mdp.notifications

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallbackHandler
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.errorLog
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Api calls related to MDP push notifications functionality
 *
 * @param sdk sdk instance to be associated with requests
 *
 */
class MDPNotificationRequests(val sdk: SRSDK) {

    /**
     * Posts the whole list in one request to the bulk subscriptions path. No catch is attached, so
     * a failed request ends the flow with an exception.
     */
    fun subscribeBulk(subscriptions: List<Subscription>): Flow<List<SubscriptionInfo>> = flow {
        val res = sdk.api.authorizedJsonPost<List<Subscription>, List<MDPSubscriptionInfo>>(
            SRSDK.MDP_BASE_URL,
            MDPRouter(sdk).addSubscriptionsPath().addBulkPath().path,
            subscriptions,
        )
        // Only id, delay and muted are copied, so the result has one entry per server record, in
        // the server's order.
        emit(res.map { SubscriptionInfo(it.id, it.delay, it.muted) })
        successLog("POST subs bulk: success")
    }

    /**
     * Adds one subscription to the general subscriptions path. There is no try here, so any
     * exception leaves this block uncaught and onFailure is not called by this code.
     */
    fun subscribe(subscription: Subscription, callback: Callback<SubscriptionInfo>): CallbackHandler = callback.wrapInCallbackHandler {
        val res = sdk.api.authorizedJsonPost<Subscription, MDPSubscriptionInfo>(
            SRSDK.MDP_BASE_URL,
            MDPRouter(sdk).addSubscriptionsPath().addGeneralPath().path,
            subscription
        )
        // onSuccess runs before the success log, so an exception thrown by the callback also skips
        // the log.
        callback.onSuccess(SubscriptionInfo(res.id, res.delay, res.muted))
        successLog("POST subs: success")
    }

    fun unsubscribeBulk(subIds: List<String>): Flow<Boolean> = flow {
        // The body is a bare JSON array of ids, e.g. ["a","b"].
        sdk.api.authorizedJsonDelete(
            SRSDK.MDP_BASE_URL,
            MDPRouter(sdk).addSubscriptionsPath().addBulkPath().path,
            Serializer.json.encodeToString(ListSerializer(String.serializer()), subIds)
        )
        emit(true)
        successLog("DELETE bulk subs: success")
    }.catch {
        errorLog("DELETE bulk subs: $it")
        emit(false)
    }

    /**
     * Deletes one subscription at subscriptions/general/{subId} and reports either true or the
     * caught Throwable.
     */
    fun deleteSub(subId: String, callback: Callback<Boolean>): CallbackHandler = callback.wrapInCallbackHandler {
        try {
            sdk.api.authorizedJsonDelete(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).addSubscriptionsPath().addGeneralPath().addIdPath(subId).path
            )
            successLog("DELETE subs: success")
            callback.onSuccess(true)
        } catch (e: Throwable) {
            errorLog("DELETE subs: ${{}}: $e")
            callback.onFailure(e)
        }
    }

    fun deleteAllSubs(): Flow<Boolean> = flow {
        // Targets the bare subscriptions path without the general or id segment, which addresses
        // the whole collection.
        sdk.api.authorizedJsonDelete(SRSDK.MDP_BASE_URL, MDPRouter(sdk).addSubscriptionsPath().path)
        successLog("DELETE all subs: success")
        emit(true)
    }.catch {
        errorLog("DELETE all subs: $it")
        emit(false)
    }

    /**
     * Unlike the delete flows, errors here are logged and rethrown, so collectors must handle the
     * exception themselves.
     */
    fun getSubs(): Flow<List<SubscriptionInfo>> = flow {
        try {
            val res = sdk.api.authorizedJsonGet<List<MDPSubscriptionInfo>>(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).addSubscriptionsPath().addGeneralPath().path
            )
            val subs = res.map { SubscriptionInfo(it.id, it.delay, it.muted) }
            successLog("GET subs: success")
            emit(subs)
        } catch (e: Throwable) {
            errorLog("GET subs: ${{}}: $e")
            throw e
        }
    }

    fun updateSubscription(
        subId: String,
        updatedParams: SubscriptionUpdate,
        callback: Callback<Boolean>
    ): CallbackHandler = callback.wrapInCallbackHandler {
        // The response is read as Unit, so only success or failure of the POST matters. The
        // callback then always gets true.
        sdk.api.authorizedJsonPost<SubscriptionUpdate, Unit>(
            SRSDK.MDP_BASE_URL,
            MDPRouter(sdk).addSubscriptionsPath().addGeneralPath().addIdPath(subId).path,
            updatedParams
        )
        callback.onSuccess(true)
        successLog("PUT subs: success")
    }

    fun updatePushToken(pushToken: String): Flow<Boolean> = flow {
        // The token is sent as a one-entry JSON object with the key pushToken.
        sdk.api.authorizedJsonPost<Map<String, String>, Unit>(
            SRSDK.MDP_BASE_URL,
            MDPRouter(sdk).addPushTokenPath().path,
            mapOf("pushToken" to pushToken)
        )
        // emit hands the value to the collector before the success log is written.
        emit(true)
        successLog("SET push token: success")
    }.catch {
        errorLog("SET push token: $it")
        emit(false)
    }

    /**
     * Returns the server's channel names unchanged as a list of strings.
     */
    fun getChannels(callback: Callback<List<String>>): CallbackHandler = callback.wrapInCallbackHandler {
        try {
            val res = sdk.api.authorizedJsonGet<List<String>>(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).addChannelPath().path
            )
            successLog("GET channels: success")
            callback.onSuccess(res)
        } catch (e: Throwable) {
            errorLog("GET channels: ${{}}: $e")
            callback.onFailure(e)
        }
    }

    fun postChannel(channel: String, callback: Callback<Boolean>): CallbackHandler = callback.wrapInCallbackHandler {
        try {
            // No request body is passed; the channel is carried only in the path segment added by
            // addIdPath.
            sdk.api.authorizedJsonPost(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).addChannelPath().addIdPath(channel).path
            )
            successLog("POST channel: success $channel")
            callback.onSuccess(true)
        } catch (e: Throwable) {
            errorLog("POST channel: ${{}}: $e")
            callback.onFailure(e)
        }
    }

    /**
     * Mirrors postChannel on the same channel path but with DELETE.
     */
    fun deleteChannel(channel: String, callback: Callback<Boolean>): CallbackHandler = callback.wrapInCallbackHandler {
        try {
            sdk.api.authorizedJsonDelete(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).addChannelPath().addIdPath(channel).path
            )
            successLog("DELETE channel: success $channel")
            callback.onSuccess(true)
        } catch (e: Throwable) {
            errorLog("DELETE channel: ${{}}: $e")
            callback.onFailure(e)
        }
    }
}
