package ag.obraria.avvplayer.player.licencing

import android.content.Context

/**
 * Keeps the activated licence. Only the key and domain are stored: getLicence checks them again
 * on every read, so no stored value can stand in for a verdict.
 */
class LicencePrefs {
    companion object {

        fun saveLicence(context: Context, licence: AVVLicence) {
            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            prefs.edit().run {
                putString(KEY, licence.key)
                putString(DOMAIN, licence.domain)
                apply()
            }
        }

        /**
         * Without an activated licence the verdict is invalid.
         */
        fun getLicence(context: Context): LicenceStatus {
            val prefs = context.getSharedPreferences(getPrefName(context), Context.MODE_PRIVATE)
            val key = prefs.getString(KEY, null)
                ?: return LicenceStatus(false, "No player licence has been activated.")
            val builder = AVVLicence.AVVLicenceBuilder(context, key)
            prefs.getString(DOMAIN, null)?.let { builder.setDomain(it) }
            return builder.build().verify()
        }

        private fun getPrefName(context: Context) = context.packageName + ".settings.AVVLicence"
        private const val KEY = "licenceKey"
        private const val DOMAIN = "licenceDomain"
    }
}
