/*
 * Pairs a DRM type with its licence URL and extra request headers, which providers change in
 * place.
 */
package ag.obraria.avvplayer.player.drm

class DrmLicence(
    val drmType: DrmType,
    var licenceAcquisitionUrl: String,
    val requestHeaders: MutableMap<String, String> = mutableMapOf()
)
