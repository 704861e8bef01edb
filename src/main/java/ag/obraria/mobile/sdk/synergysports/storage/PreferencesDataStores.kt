package ag.obraria.mobile.sdk.synergysports.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

/** Creates a preferences DataStore backed by a file in the app's files directory. */
public fun createDataStore(
    context: Context,
    dataStoreFile: String = "synergy_sdk_datastore.preferences_pb",
): DataStore<Preferences> = PreferenceDataStoreFactory.createWithPath(
    produceFile = { resolveFilePath(context, dataStoreFile).toPath() },
)
