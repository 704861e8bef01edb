package com.ixsafen.blazesdk.datastore

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's persisted key-value store: values are kept as JSON strings in a preferences data store,
 * mirrored in memory once loaded.
 */
internal object BlazeDataStore {
    private const val FILE_NAME = "blaze_sdk_data_store"

    var application: Application? = null

    val gson = Gson()

    private val cache = ConcurrentHashMap<String, String>()

    @Volatile
    private var loaded = false

    /** Created on first use once [application] is set. */
    val dataStore: DataStore<Preferences>? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        application?.let { app ->
            PreferenceDataStoreFactory.create { app.preferencesDataStoreFile(FILE_NAME) }
        }
    }

    /** Loads the stored values into memory once. */
    suspend fun ensureLoaded() {
        if (loaded) return
        val store = if (application != null) dataStore else null
        store?.data?.first()?.asMap()?.forEach { (key, value) ->
            (value as? String)?.let { cache[key.name] = it }
        }
        loaded = true
    }

    /** The value under [key], parsed from its JSON; throws JsonSyntaxException on a malformed value. */
    suspend inline fun <reified T> read(key: String): T? {
        ensureLoaded()
        return getString(key)?.let { gson.fromJson(it, T::class.java) }
    }

    fun getString(key: String): String? = cache[key]

    suspend fun <T> put(key: String, value: T?) {
        putString(key, value?.let { gson.toJson(it) })
    }

    suspend fun putString(key: String, value: String?) {
        if (value == null) cache.remove(key) else cache[key] = value
        val store = (if (application != null) dataStore else null) ?: return
        store.edit { prefs ->
            val prefKey = stringPreferencesKey(key)
            if (value == null) prefs.remove(prefKey) else prefs[prefKey] = value
        }
    }

    /** Writes the in-memory values back to the store. */
    suspend fun sync() {
        val store = (if (application != null) dataStore else null) ?: return
        val snapshot = HashMap(cache)
        store.edit { prefs ->
            snapshot.forEach { (key, value) -> prefs[stringPreferencesKey(key)] = value }
        }
    }
}
