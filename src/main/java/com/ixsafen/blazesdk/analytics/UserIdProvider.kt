/*
 * Supplies a persistent user id kept in the preferences data store. getUserId reads the stored
 * value, parsed as a JSON string with the data store's Gson, and when that yields null or blank
 * text it generates a random UUID and writes it under the same key. A read error is reported and
 * treated like a missing value, so a new id is created and stored.
 */
package com.ixsafen.blazesdk.analytics

import androidx.datastore.preferences.core.PreferencesKeys
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.datastore.KeyFilteringFlow
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.JsonSyntaxErrorResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.first
import java.util.UUID

internal object UserIdProvider {
    private const val USER_ID_KEY = "blaze_data_store_generated_user_id"

    suspend fun getUserId(): String {
        var userId = readStoredUserId()

        // Null here also covers a failed read or a null dataStore, so a stored value of "  " or a
        // parse error both lead to a new UUID replacing it.
        if (userId.isNullOrBlank()) {
            userId = UUID.randomUUID().toString()
            BlazeDataStore.putString(USER_ID_KEY, userId)
        }

        return userId
    }

    private suspend fun readStoredUserId(): String? {
        // Initialization runs before dataStore is read; if dataStore is still null, the let yields
        // null and a new id will be generated.
        BlazeDataStore.initialize()
        return try {
            val key = PreferencesKeys.stringKey(USER_ID_KEY)
            BlazeDataStore.dataStore?.let {
                KeyFilteringFlow(it.data, key).first()?.let { raw ->
                    BlazeDataStore.gson.fromJson(raw, String::class.java)
                }
            }
        } catch (e: Exception) {
            // JSON parse errors go to the internal error reporter and any other exception to the
            // global catcher; both paths return null.
            if (e is JsonSyntaxException) {
                InternalErrorReporter.report(
                    JsonSyntaxErrorResult().apply {
                        throwable = e
                    },
                )
            } else {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            null
        }
    }
}
