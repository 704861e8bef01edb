package ag.obraria.avvplayer.player.drm.provider

import ag.obraria.avvplayer.player.drm.DrmLicence

/**
 * Adds a DRM provider's authorization to a licence request. Registered by type with
 * AVVPlayerBuilder.addDrmProvider and built through its no-arg constructor.
 */
interface DrmProvider {
    val type: String

    fun applyAuthorization(licence: DrmLicence, authorization: String?)
}
