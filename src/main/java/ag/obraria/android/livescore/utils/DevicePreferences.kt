/*
 * Wraps one private SharedPreferences file, opened lazily on first access, with typed put and get
 * methods. Every put commits synchronously on the calling thread, so it blocks until stored. Every
 * get returns the caller's default when the key is absent.
 */
package ag.obraria.android.livescore.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class DevicePreferences(context: Context) {

    companion object {
        private const val SR_LIVESCORE_PREFERENCES_KEY = "sr_livescore_preferences"
    }

    /**
     * Opening waits until the first put or get; until then the lazy initializer keeps the Context
     * referenced.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            SR_LIVESCORE_PREFERENCES_KEY,
            Context.MODE_PRIVATE
        )
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit(commit = true) {
            putBoolean(key, value).apply()
        }
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit(commit = true) {
            putInt(key, value).apply()
        }
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit(commit = true) {
            putLong(key, value).apply()
        }
    }

    fun putStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit(commit = true) {
            putStringSet(key, value)
        }
    }

    fun putString(key: String, value: String?) {
        sharedPreferences.edit(commit = true) {
            // A null value removes the key, so a later getString returns the default.
            putString(key, value)
        }
    }

    /**
     * A key stored under a different type makes these getters throw ClassCastException.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int =
        sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long =
        sharedPreferences.getLong(key, defaultValue)

    /**
     * The nullable return type comes from the platform signature; an absent key yields the
     * non-null default passed in.
     */
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? =
        sharedPreferences.getStringSet(key, defaultValue)

    fun getString(key: String, defaultValue: String): String? =
        sharedPreferences.getString(key, defaultValue)
}
