package com.ixsafen.blazesdk.closed_captions

import androidx.datastore.preferences.core.stringPreferencesKey
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Started at app startup: keeps [CaptionSource] on the captions language stored in the data store
 * ("unknown", a supported language code, or none for captions off).
 */
internal class ClosedCaptionsStartupTask : suspend () -> Unit {
    override suspend fun invoke() {
        val store = BlazeDataStore.dataStore ?: return
        val storedLanguage: Flow<String?> = store.data
            .map { preferences -> preferences[stringPreferencesKey(CAPTIONS_LANGUAGE_KEY)] }
            .catch {
                BlazeSDK.globalThrowableCatcher(it, null)
                emit(null)
            }
        ClosedCaptionsMapFlow(storedLanguage).collect { language ->
            CaptionSource.selectedLanguage = language as CaptionLanguageModel?
        }
    }

    companion object {
        const val CAPTIONS_LANGUAGE_KEY = "blaze_data_store_closed_captions_language"
    }
}
