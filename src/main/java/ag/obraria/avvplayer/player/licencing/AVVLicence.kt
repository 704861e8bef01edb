package ag.obraria.avvplayer.player.licencing

import android.content.Context

/**
 * The player licence: a key issued for one domain. checkLicence stores the licence through
 * LicencePrefs, where PlayerCore reads its verdict before any config is fetched.
 *
 * A key can only be proven genuine with the issuer's licence server or signing secret. Neither is
 * part of this library, so a licence that passes the local checks is still refused.
 */
class AVVLicence private constructor(
    private val context: Context,
    val key: String,
    val domain: String?
) {

    fun checkLicence() {
        LicencePrefs.saveLicence(context, this)
    }

    /**
     * The verdict on this licence. It is worked out anew on every call and is never valid without
     * the issuer's verification.
     */
    fun verify(): LicenceStatus = when {
        key.isBlank() -> LicenceStatus(false, "No licence key was given.")
        domain.isNullOrBlank() -> LicenceStatus(false, "The licence names no domain.")
        !HOST_PATTERN.matches(domain) -> LicenceStatus(false, "The licence domain \"$domain\" is not a host name.")
        else -> LicenceStatus(
            false,
            "The licence key for \"$domain\" could not be verified: the licence server is not available."
        )
    }

    class AVVLicenceBuilder(private val context: Context, private val key: String) {
        private var domain: String? = null

        fun setDomain(domain: String): AVVLicenceBuilder {
            this.domain = domain
            return this
        }

        fun build(): AVVLicence =
            AVVLicence(context.applicationContext ?: context, key.trim(), domain?.trim())
    }

    companion object {
        private val HOST_PATTERN =
            Regex("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}$")
    }
}

/**
 * A licence verdict: isValid tells whether the player may load, message why it may not.
 */
class LicenceStatus(val isValid: Boolean, val message: String)
