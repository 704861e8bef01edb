/*
 * Stores string values in a preferences DataStore under each StorageKey's name, and reads, writes
 * or removes them one suspending call at a time.
 */
package ag.obraria.mobile.sdk.synergysports.storage

import ag.obraria.mobile.sdk.synergysports.injection.Koin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Strings the SDK keeps between runs (the auth session), in the SDK's preferences DataStore.
 */
internal class LocalStorage {

    /**
     * Fetched from Koin on each access, not kept.
     */
    private val dataStore: DataStore<Preferences>
        get() = Koin.getKoin().get()

    /**
     * Reads only the first emitted snapshot, so a key never written gives null.
     */
    suspend fun getString(key: StorageKey): String? =
        dataStore.data.first()[stringPreferencesKey(key.name)]

    suspend fun putString(key: StorageKey, value: String) {
        dataStore.edit { it[stringPreferencesKey(key.name)] = value }
    }

    suspend fun remove(key: StorageKey) {
        dataStore.edit { it.remove(stringPreferencesKey(key.name)) }
    }
}
