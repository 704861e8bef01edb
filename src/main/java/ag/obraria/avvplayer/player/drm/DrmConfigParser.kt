/*
 * Builds a DrmData from the "drmData" object of a JSON config. It reads the enabled flag, the
 * provider name and one licence URL each from the widevine and playready entries under
 * "licenseType". Without "drmData", the builder defaults are returned unchanged.
 */
package ag.obraria.avvplayer.player.drm

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONObject

class DrmConfigParser : ConfigSectionParser<DrmData> {

    private fun JSONObject.getLicenceObject(licenceName: String) =
        optJSONObject("licenseType")?.optJSONObject(licenceName)

    /**
     * Null when the licence object is absent, so no licence is added for that DRM type.
     */
    private fun JSONObject?.parseDrmLicence() = this?.optString("licenseAcquisitionUrl")

    override fun parse(json: JSONObject): DrmData {

        return DrmData.Builder().run {
            val drmNode = json.optJSONObject("drmData")
            drmNode?.let {
                // Only an explicit key overrides the builder's false default.
                if (it.has("enabled")) setEnabled(it.optBoolean("enabled"))
                setProvider(it.optString("provider"))
                val widevine = it.getLicenceObject("widevine").parseDrmLicence()
                val playready = it.getLicenceObject("playready").parseDrmLicence()
                widevine?.let { url -> addLicenceUrl(DrmType.WIDEWINE, url) }
                playready?.let { url -> addLicenceUrl(DrmType.PLAYREADY, url) }
            }
            build()
        }
    }
}
