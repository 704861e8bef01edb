/*
 * Saves PlayPosition values per media id as JSON strings in one private SharedPreferences file
 * named after the app's package. Saving skips LIVE and UNSET positions, and loading rebuilds a
 * position with PlayPosition.fromJsonString. The clear methods drop one entry or all of them.
 */
package ag.obraria.avvplayer.player.playbackoptions

import android.content.Context

class PlayPositionPrefs {
    companion object {

        /**
         * Opens the positions file once, so later reads and writes find it loaded.
         */
        fun initialize(context: Context) {
            context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
        }

        fun savePosition(context: Context, mediaId: Int, playPosition: PlayPosition) {
            // Only positions with a concrete value are stored, so live and unset positions leave
            // any earlier entry untouched.
            if (playPosition.type == TimeReference.LIVE
                    || playPosition.type == TimeReference.UNSET) return

            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            prefs.edit().run {
                // The key is "mediaId_" plus the id, so id 42 is stored under mediaId_42; apply()
                // writes in the background.
                putString(key(mediaId), playPosition.toJsonString())
                apply()
            }
        }

        fun loadPosition(context: Context, mediaId: Int): PlayPosition? {
            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            // Returns null when there is no stored entry; a stored string that is not JSON makes
            // fromJsonString throw IllegalArgumentException.
            val settings = prefs.getString(key(mediaId), null) ?: return null
            return PlayPosition.fromJsonString(settings)
        }

        fun clearPosition(context: Context, mediaId: Int) {
            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            prefs.edit().run {
                // Putting null for a key in SharedPreferences removes that entry.
                putString(key(mediaId), null)
                apply()
            }
        }

        fun clearAllPositions(context: Context) {
            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            prefs.edit().run {
                clear()
                apply()
            }
        }

        private fun getPrefName(context: Context) = context.packageName + ".settings.AVVPlayPosition"
        private fun key(mediaId: Int) = "mediaId_$mediaId"
    }
}
