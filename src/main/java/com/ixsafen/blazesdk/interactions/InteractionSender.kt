package com.ixsafen.blazesdk.interactions

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction

internal object InteractionSender {

    // Latest init data received from an interaction answer, keyed by interaction id.
    val newInitDataByInteractionId: HashMap<String, String> = hashMapOf()

    /**
     * Returns null both when the database instance or the DAO is unavailable and when the query
     * throws, so null never means zero.
     */
    fun countInteractionStatus(interactionId: String, userId: String): Int? = try {
        BlazeDatabase.instance()?.interactionStatusDao?.getStatusCount(interactionId, userId)
    } catch (exception: Throwable) {
        BlazeSDK.globalThrowableCatcher(exception, null)
        null
    }

    suspend fun insertInteractionStatus(
        interactionStatus: InteractionStatus
    ): Long? = try {
        // Like the count above, null covers a missing database, a missing DAO and a failed insert
        // alike.
        BlazeDatabase.instance()?.interactionStatusDao?.insertInteractionStatus(interactionStatus)
    } catch (exception: Throwable) {
        BlazeSDK.globalThrowableCatcher(exception, null)
        null
    }

    internal suspend fun sendAnswer(
        interactionId: String,
        interactionType: String,
        response: String
    ): ApiResult<Unit> {

        val result = ApiCallHandler.safeApiCall<Unit> {
            callInteractionApi(
                interactionId = interactionId,
                interactionType = interactionType,
                response = response
            )
        }

        // Cached moments and stories are updated only after the server accepts the answer, so a
        // failed call leaves local content unchanged.
        if (result is SuccessResult) {
            val interactions = listOf(UserActivityInteraction(interactionId, response))
            saveUserActivityInteractions(interactions)
        }

        return result
    }

    /** Posts the answer; with no API client yet (the SDK is not initialized) there is no call. */
    private suspend fun callInteractionApi(interactionId: String, interactionType: String, response: String) =
        ApiClientHolder.mainApi?.postInteraction(interactionType, UserActivityInteraction(interactionId, response))

    /**
     * The same list is applied to moments first, then stories; the answers are kept in the
     * database, where the interaction mapper reads them when content is fetched again.
     */
    suspend fun saveUserActivityInteractions(interactions: List<UserActivityInteraction>) {
        interactions.forEach { insertInteractionStatus(InteractionStatus(it.interactionId, it.responseId)) }
        MomentsRepository.applyInteractions(interactions)
        StoriesRepositoryImpl.applyInteractions(interactions)
    }
}
