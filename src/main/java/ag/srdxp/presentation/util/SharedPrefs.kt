/*
 * Implements KeyValueStore on one private SharedPreferences file named after the app's package
 * plus ".srdxpvalues". The file is opened lazily on first use, so the constructor does no I/O. A
 * missing key reads as false, 0, an empty set or null, so a missing key cannot be told apart from
 * a stored default. Writes use apply(): later reads see the value at once, while the disk write
 * happens asynchronously.
 */
package ag.srdxp.presentation.util

import ag.srdxp.core.storage.KeyValueStore
import android.content.Context
import android.content.SharedPreferences

class SharedPrefs(context: Context) : KeyValueStore {

  private val sharedPrefs: SharedPreferences by lazy {
    context.getSharedPreferences(
      "${context.applicationInfo.packageName}.srdxpvalues",
      Context.MODE_PRIVATE
    )
  }

  override fun getAll(): Map<String, *> =
    sharedPrefs.all

  /**
   * Reading a key stored under a different type throws ClassCastException.
   */
  override fun getBoolean(key: String): Boolean =
    sharedPrefs.getBoolean(key, false)

  override fun getInt(key: String): Int =
    sharedPrefs.getInt(key, 0)

  override fun getSet(key: String): Set<String> {
    return sharedPrefs
      .getStringSet(
        key,
        setOf()
      ) ?: mutableSetOf()
  }

  override fun getString(key: String): String? =
    sharedPrefs.getString(key, null)

  override fun putBoolean(key: String, value: Boolean) {
    sharedPrefs.edit()
      .putBoolean(
        key,
        value
      )
      .apply()
  }

  override fun putInt(key: String, value: Int) {
    sharedPrefs.edit()
      .putInt(
        key,
        value
      )
      .apply()
  }

  /**
   * Passing null for the set removes the key.
   */
  override fun putSet(key: String, set: Set<String>?) {
    sharedPrefs.edit()
      .putStringSet(
        key,
        set
      )
      .apply()
  }

  override fun putString(key: String, value: String) {
    sharedPrefs.edit()
      .putString(
        key,
        value
      )
      .apply()
  }
}
