/*
 * Parses an interaction answer JSON, hands its user response to the view's callback and records
 * new init data in InteractionSender's shared map; failures go to the SDK catcher.
 */
package com.ixsafen.blazesdk.interactions

import com.ixsafen.blazesdk.interactions.models.dto.InteractionAnswerResponse
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson

internal class InteractionAnswerHandler(private val view: InteractionView, private val json: String?) {

    fun invoke() {
        try {
            val response = Gson().fromJson(json, InteractionAnswerResponse::class.java)
            response.userResponse?.let { userResponse ->
                view.userResponseCallback?.onUserResponse(userResponse)
            }
            val interactionId = view.interactionId
            // With no interaction id, new init data is dropped, but the user response was already
            // delivered.
            if (interactionId != null) {
                response.newInitData?.let { newInitData ->
                    InteractionSender.newInitDataByInteractionId[interactionId] = newInitData
                }
            }
        } catch (exception: Exception) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }
}
