package ag.obraria.mobile.sdk.synergysports.storage

import android.content.Context

/** Returns the absolute path of [dataStoreFile] inside the app's files directory. */
public fun resolveFilePath(
    context: Context,
    dataStoreFile: String,
): String = context.filesDir.resolve(dataStoreFile).absolutePath
