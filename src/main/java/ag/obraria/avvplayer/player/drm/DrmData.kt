/*
 * Holds DRM settings built through the nested Builder: an enabled flag, a provider name, a set of
 * licences and the selected DrmType. Licences can still be added after construction. findLicence
 * picks a licence by the current drmType, so whichever drmType is set at lookup time decides which
 * licence is used.
 */
package ag.obraria.avvplayer.player.drm

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.player.drm.provider.ProviderTypes

class DrmData private constructor(
    private var enabled: Boolean,
    val provider: String,
    private var licences: MutableSet<DrmLicence>,
    var drmType: DrmType,
    var multiSession: Boolean
) : Config<DrmData> {

    /**
     * Defaults are disabled, single session, the base provider and WIDEWINE, so callers override
     * only what the config supplies.
     */
    class Builder {
        private var enabled = false
        private var multiSession = false
        private var provider = ProviderTypes.BASE
        private var drmType = DrmType.WIDEWINE
        private val licences = mutableSetOf<DrmLicence>()

        fun addLicence(licence: DrmLicence): Builder {
            licences.add(licence)
            return this
        }

        fun addLicenceUrl(drmType: DrmType, url: String): Builder {
            licences.add(DrmLicence(drmType, url))
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setProvider(provider: String): Builder {
            this.provider = provider
            return this
        }

        fun setDrmType(drmType: DrmType): Builder {
            this.drmType = drmType
            return this
        }

        fun setMultiSession(multiSession: Boolean): Builder {
            this.multiSession = multiSession
            return this
        }

        /**
         * The builder's own set is passed in, not copied, so licences added to this builder after
         * build also show up in the built object.
         */
        fun build(): DrmData {
            return DrmData(enabled, provider, licences, drmType, multiSession)
        }
    }

    fun addLicence(licence: DrmLicence) {
        licences.add(licence)
    }

    fun addLicenceUrl(drmType: DrmType, licenceUrl: String) {
        licences.add(DrmLicence(drmType, licenceUrl))
    }

    /**
     * Disabled always yields null. Otherwise the first licence in insertion order whose type
     * matches is returned. For example, with widevine and playready licences and drmType
     * PLAYREADY, the playready one is returned. DrmLicence has no equals override, so several
     * licences of one type can coexist.
     */
    fun findLicence(): DrmLicence? {
        if (!enabled) return null
        return licences.find { it.drmType == drmType }
    }
}
