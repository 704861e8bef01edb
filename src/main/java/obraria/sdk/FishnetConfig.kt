package obraria.sdk

import ag.obraria.sdk.utils.ValidZones

class FishnetConfig(
    val fishnetHost:String?,
    val fishnetRoute:String?,
    val clientId:String,
    val serviceId:String,
    val configId:Int = 0,
    var languageCode: String?,
    val playerImagesEnabled:Boolean,
    val playerImagesUrlFormat:String?,
    val teamCrestUrlFormat:String?,
    val timezoneOffset:Int?,
    val bookmakerId:Long?,
    val bookmakerName:String?,
    val bookmakerOddsHost:String?,
    val bookmakerOddsRoute:String?,
    val dayOffsetLimit: Int = 7,
    var playbackActive: Boolean = false,
    val usageTrackingEnabled: Boolean = false,
    val searchAPIEnabled: Boolean = false
) {
    val eSportsConfigId: Int = 0
    val pesapalloConfigId: Int = 0
    val bookmarkerId: Int?
        get() = null
    var configIdInternal: Int? = null
    /**
     * Mutable, so callers may replace the gzip default or set it to null.
     */
    var additionalHeaders: Map<String, String>? = mapOf("Accept-Encoding" to "gzip")
    val eSportsSupported: Boolean = true
    val eSportsServiceId: Int = 46
    val pesapalloSupported: Boolean = true
    val alternateServiceId: Int = 41

    var defaultLanguage: String = "en"

    /**
     * Gets the host and base route for feed requests.
     * Returns @code Pair of host and base URL for the Fishnet endpoint, or of the MDP base URL in playback mode.
     * @param useBerlinZone if the Berlin zone is to be used
     * @param ignoreLanguageCode if the language code is to be ignored
     * @param ignoreClientId if the client ID is to be ignored.
     */
    fun getBaseUrl(useBerlinZone: Boolean, ignoreLanguageCode: Boolean, ignoreClientId: Boolean): Pair<String, String> =
        if (playbackActive){
            // Playback is checked first, so it ignores fishnetHost and all three flags.
            Pair(
                SRSDK.MDP_BASE_URL.first,
                "${SRSDK.MDP_BASE_URL.second.let { "${if (it == null) "" else it + "/"}" }}playback"
            )
        }
        else{
            // A null fishnetHost throws here, but only outside playback.
            fishnetHost?.let { System.getProperty("livescore.host.feed", it) }?.let { host ->

                val lang = (if (ignoreLanguageCode) null else languageCode) ?: defaultLanguage
                // Falls back to the offset-derived zone when Berlin is not requested or its value
                // is null.
                val zone =
                    (if (useBerlinZone) ValidZones.BERLIN.fishnetVal() else null) ?: ValidZones.zoneFromOffset(timezoneOffset).fishnetVal()
                // This shadows the property. Ignoring the client ID gives "common".
                val clientId = (if (ignoreClientId) null else clientId) ?: "common"

                Pair(
                    host,
                    "${fishnetRoute.let { "${if (it == null) "" else it + "/"}" }}$clientId/$lang/$zone/gismo"
                )
            } ?: throw UnsupportedOperationException("Requesting feed data is not enabled/set on the MDP for this app.")
        }
}
