/*
 * Checks a parsed config and repairs or rejects it. validate runs the Chromecast, heartbeat and
 * DRM checks in that order. The first two adjust or disable settings on the config in place, while
 * the DRM check throws a PlayerError. When the DRM check throws, the earlier changes have already
 * been applied.
 */
package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.feature.FeatureType
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.util.UrlUtil
import obraria.avvplayer.player.mediasession.heartbeat.ValidationMode

internal class ConfigValidator(val config: AvvConfig) {

    val tag: String = "ConfigValidation"

    private fun validateChromecast(configValidationAdapter: Toggle) {
        val chromecastSupported = configValidationAdapter.isEnabled

        val chromecast = config.casting.chromecast

        // When the toggle is off, casting is switched off both as a feature and in the Chromecast
        // settings.
        if (!chromecastSupported) {
            config.featureConfig.disableFeature(FeatureType.CASTING)
            if (chromecast.enabled) {
                chromecast.enabled = false
            }
            Logger.debug(tag, "Chromecast disabled, due to missing CastReceiverId")
        }

        val credentialsUrl = chromecast.credentialsRequest
        if (credentialsUrl != null) {
            // An invalid credentials URL is dropped instead of failing validation.
            if (!credentialsUrl.isUrlValid) {
                chromecast.credentialsRequest = null
            }
        }

        // A config without a Chromecast configUrl always ends up with forceMediaUrl set.
        if (!chromecast.forceMediaUrl && chromecast.configUrl == null) {
            chromecast.forceMediaUrl = true
        }
    }

    private fun validateDrm() {
        val licence = config.drmData.findLicence() ?: return
        // Only a licence that exists is checked. An empty or malformed acquisition URL aborts
        // setup with a ConfigError.
        if (licence.licenceAcquisitionUrl.isEmpty() || !UrlUtil.isValidUrl(licence.licenceAcquisitionUrl)) {
            throw PlayerError.create(
                PlayerError.ErrorCode.ConfigError.errorCode,
                "",
                "DRM Licence Url is empty or invalid",
                -1
            )
        }
    }

    private fun validateHeartbeat() {
        val heartbeatConfig = config.heartbeat
        val urls: Array<String>
        // DEFAULT mode checks both the initialize and validation URLs and needs initializeRequest
        // to be non-null. Other modes check only the validation URL.
        if (heartbeatConfig.type === ValidationMode.DEFAULT) {
            urls = arrayOf(
                heartbeatConfig.initializeRequest!!.url,
                heartbeatConfig.validationRequest.url
            )
        } else {
            urls = arrayOf(heartbeatConfig.validationRequest.url)
        }
        // If UrlUtil.filterValidUrls returns anything, heartbeat is disabled rather than failing
        // validation.
        val invalidUrls = UrlUtil.filterValidUrls(urls)
        if (invalidUrls.isNotEmpty()) {
            heartbeatConfig.enabled = false
            Logger.debug(tag, "Heartbeat disabled, due to invalid Urls")
        }
    }

    fun validate(configValidationAdapter: Toggle) {
        validateChromecast(configValidationAdapter)
        validateHeartbeat()
        validateDrm()
    }
}
