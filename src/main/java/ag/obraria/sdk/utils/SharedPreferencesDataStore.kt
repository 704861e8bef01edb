/*
 * Implements KeyValueStore on top of the private SharedPreferences file named by
 * LOCAL_CONFIG_FILE. Every read and write goes through getSettings, which first tries to delete
 * the legacy prefs file and then opens the current one. Reads check contains before fetching, so
 * an absent key gives null rather than a default. Writes go through edit, which batches one change
 * and applies it.
 */
package ag.obraria.sdk.utils

import obraria.mdp.utils.KeyValueStore
import android.content.Context
import android.content.SharedPreferences
import java.io.File

internal class SharedPreferencesDataStore(private val context: Context) : KeyValueStore {

    private val LEGACY_CONFIG_FILE = "srsdk.properties"
    private val LOCAL_CONFIG_FILE = "srsdkv4.properties"

    private fun getSettings(): SharedPreferences {

        // Delete the legacy settings file; a missing file or a failed delete is only logged.
        try {
            // The prefs XML is looked up in shared_prefs beside the files directory, which is
            // where getSharedPreferences keeps files of that name.
            val packageDir = context.getFilesDir()?.getParent()
            val filePath = "$packageDir/shared_prefs/$LEGACY_CONFIG_FILE.xml"
            val fileToDelete = File(filePath).takeIf { it.exists() }
            // A file that is already gone takes the same path as a failed delete, so the warning
            // is logged on every call once the legacy file no longer exists.
            if (fileToDelete == null || !fileToDelete.delete()) {
                throw Exception("Delete operation failed")
            }
        } catch (e: Exception) {
            warningLog("Could not delete legacy prefs: ${LEGACY_CONFIG_FILE}.xml")
        }

        return context.getSharedPreferences(LOCAL_CONFIG_FILE, Context.MODE_PRIVATE)
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk in the background, so a read
     * right after a put sees the new value.
     */
    private fun edit(perform: SharedPreferences.Editor.() -> Unit) {
        val editor = getSettings().edit()
        editor.perform()
        editor.apply()
    }

    override fun contains(key: String): Boolean {
        return getSettings().contains(key)
    }

    override fun getAllKeys(): Set<String> {
        return getSettings().all.keys
    }

    override fun getLong(key: String): Long? {
        // The contains check separates an absent key (null) from a stored 0 (0). The default 0 is
        // only there to satisfy the API.
        return if (getSettings().contains(key)) getSettings().getLong(key, 0) else null
    }

    override fun getString(key: String): String? {
        return if (getSettings().contains(key)) getSettings().getString(key, "") else null
    }

    override fun getStringSet(key: String): Set<String>? {
        return if (getSettings().contains(key)) getSettings().getStringSet(key, setOf()) else null
    }

    override fun putLong(key: String, value: Long) {
        edit {
            putLong(key, value)
        }
    }

    override fun putString(key: String, value: String) {
        edit {
            putString(key, value)
        }
    }

    override fun putStringSet(key: String, value: Set<String>) {
        edit {
            putStringSet(key, value)
        }
    }

    override fun remove(key: String) {
        edit {
            remove(key)
        }
    }
}
