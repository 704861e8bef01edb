/*
 * Turns the JSON body of an ad call into an AdResponse that holds a list of ad models and an
 * optional no-ad URL. parseAdResponse reads the root object, collects the mediation ads first and
 * then appends the main ad, so the main ad, when present, is always last. The public helpers each
 * read one kind of tracking or metadata from a single ad object, and both the main-ad and
 * mediation paths call them. Malformed JSON is reported to the remote logger and rethrown as
 * SdkJsonException. A failing mediation entry is logged and skipped, and a failing main ad is
 * rethrown only when no mediation ad was parsed.
 */
package com.callara.displaysdk.adprovider

import android.webkit.URLUtil
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.coresdkdisplay.vast.VastAdVerification
import com.callara.displaysdk.coresdkdisplay.vast.VastResource
import com.callara.displaysdk.exception.AdLoadException
import com.callara.displaysdk.exception.SdkJsonException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdResponse
import com.callara.displaysdk.model.digitalserviceact.AdRenderType
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConfig
import com.callara.displaysdk.model.digitalserviceact.DsaTransparency
import com.callara.displaysdk.model.digitalserviceact.PubRenderType
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoTrackingEvent
import com.callara.displaysdk.tracking.video.SASVideoTrackingEvent
import com.callara.displaysdk.tracking.viewability.ViewabilityTrackingEvent
import com.callara.displaysdk.util.DisplaySdkLogger
import com.callara.displaysdk.util.extension.getBooleanOrNull
import com.callara.displaysdk.util.extension.getDoubleOrNull
import com.callara.displaysdk.util.extension.getIntOrNull
import com.callara.displaysdk.util.extension.getStringOrNull
import com.callara.displaysdk.util.extension.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * This class parses the json responses of SAS ad calls into ad models.
 */
internal class SasAdResponseParserImpl : AdResponseParser {

    /**
     * Parses the raw ad response into an ad response holding the mediation ads and the main ad.
     */
    @Throws(AdLoadException::class, SdkJsonException::class)
    override fun parseAdResponse(rawAdResponse: String, remoteLoggerManager: RemoteLogger, isDsaTransparencyEnabled: Boolean): AdResponse {
        // Any JSONException raised inside this block ends up in the catch below and becomes an
        // SdkJsonException. This includes one rethrown from parseMainAd when the mediation list is
        // empty.
        try {
            // The org.json constructor throws JSONException when the text is not a JSON object,
            // for example an empty body or a top-level array.
            val rawAdJson = JSONObject(rawAdResponse)

            // With org.json, optString yields an empty string rather than null when the key is
            // missing, so noAdUrl starts out non-null in that case.
            var noAdUrl: String? = rawAdJson.optString(JsonKeys.AdResponseKeys.NO_AD_URL)
            // Mediation ads are parsed before the main ad, which fixes their order in the returned
            // list ahead of the main ad.
            val adsModel = parseMediationAds(rawAdJson, isDsaTransparencyEnabled)

            // Attempt to add the main ad, the no ad url is only kept when there is none.
            try {
                adsModel.add(parseMainAd(rawAdJson, isDsaTransparencyEnabled))
                // The no-ad URL is cleared only after the main ad was actually added. A failure in
                // parseMainAd skips this line and keeps the URL in the response.
                noAdUrl = null
            } catch (error: Exception) {
                // Only throw if there are no other ads.
                if (adsModel.isEmpty()) {
                    // An AdLoadException (no "ad" object) leaves this method as is. A
                    // JSONException, for example a missing adapter class name, is caught by the
                    // outer handler and converted.
                    throw error
                }
            }

            // The mutable working list is returned as a read-only List.
            return AdResponse(ads = adsModel.toList(), noAdUrl = noAdUrl)
        } catch (error: JSONException) {
            // The parse error is logged remotely before the SDK-level exception replaces it.
            remoteLoggerManager.logParseError(error)
            throw SdkJsonException("The received ad response is invalid. Please check your placement programmation. \nDetailed error: $error", 0)
        }
    }

    /**
     * Builds the single main AdModel from the "ad" object. It throws instead of returning null, so
     * parseAdResponse can decide whether the failure matters.
     */
    private fun parseMainAd(rawAdJson: JSONObject, isDsaTransparencyEnabled: Boolean): AdModel {
        // A missing or non-object "ad" entry fails the main ad. parseAdResponse then rethrows it
        // only if no mediation ad was parsed.
        val adJson = rawAdJson.optJSONObject(JsonKeys.AdResponseKeys.AD) ?: throw AdLoadException("No ad in the AdResponse JSON.")
        // optJSONObject returns null for a missing or non-object value, so an ad without a
        // "native" object simply gets null for every native-derived field below.
        val nativeAdJson: JSONObject? = adJson.optJSONObject(JsonKeys.NativeKeys.NATIVE)
        val extraParametersJson = adJson.optJSONObject(EXTRA_PARAMETERS)
        val biddingJson = adJson.optJSONObject(JsonKeys.BiddingKeys.BIDDING)
        // Price is nested two levels deep (bidding, then price). A missing level at either step
        // leaves price and currency null.
        val priceJson = biddingJson?.optJSONObject(JsonKeys.BiddingKeys.PriceKeys.PRICE)
        // The delay is read as a nullable int so that "absent" stays distinguishable from zero.
        var closeButtonAppearanceDelay = adJson.getIntOrNull(CLOSE_APPEARANCE_DELAY)
        val nativeIcon = nativeAdJson?.optJSONObject(JsonKeys.NativeKeys.IconKeys.ICON)
        val coverImage = nativeAdJson?.optJSONObject(JsonKeys.NativeKeys.CoverImageKeys.COVER_IMAGE)

        // Only positive values are scaled from seconds to milliseconds. For example, 5 becomes
        // 5000, while 0 or a negative value passes through unchanged and null stays null.
        closeButtonAppearanceDelay = if (closeButtonAppearanceDelay != null && closeButtonAppearanceDelay > 0) {
            closeButtonAppearanceDelay * 1000 // Converting to millis
        } else {
            closeButtonAppearanceDelay
        }

        // getString on the adapter class name is the one strict read here and throws JSONException
        // when the key is absent. The other fields tolerate absence. A missing formatType is
        // passed to fromValue as -1, and duration is scaled to milliseconds, so 15 becomes 15000.
        // autoclose maps 1 to true, any other integer to false and absence to null. The DSA config
        // is read only when transparency is enabled; otherwise it is always null.
        return AdModel(
            adapterClassName = adJson.getString(ADAPTER_CLASS_NAME),
            formatType = AdFormat.fromValue(adJson.optInt(FORMAT_TYPE, -1)),
            bannerIntegrationType = adJson.getIntOrNull(BANNER_INTEGRATION_TYPE),
            placementInsertionId = extraParametersJson?.getStringOrNull(PLACEMENT_INSERTION_ID),
            html = adJson.getStringOrNull(HTML),
            scriptUrl = adJson.getStringOrNull(SCRIPT_URL),
            trackingScript = adJson.getStringOrNull(TRACKING_SCRIPT),
            impressionUrls = getImpressionUrls(adJson),
            isImpressionPixelInADM = adJson.getBooleanOrNull(IMPRESSION_PIXEL_IN_ADM),
            adLoadedUrls = getAdLoadedUrls(adJson),
            trackClickUrls = getClickTrackingUrls(adJson),
            clickUrl = adJson.getStringOrNull(CLICK_URL),
            viewabilityTrackers = getViewabilityTrackers(adJson),
            videoTrackingEvents = getVideoTrackingEvents(adJson),
            portraitWidth = adJson.getIntOrNull(PORTRAIT_WIDTH),
            portraitHeight = adJson.getIntOrNull(PORTRAIT_HEIGHT),
            landscapeWidth = adJson.getIntOrNull(LANDSCAPE_WIDTH),
            landscapeHeight = adJson.getIntOrNull(LANDSCAPE_HEIGHT),
            videoDuration = adJson.getIntOrNull(DURATION)?.run { this * 1000 },
            closeOnClick = adJson.getBooleanOrNull(CLOSE_ON_CLICK),
            closeAppearanceDelay = closeButtonAppearanceDelay,
            videoUrl = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.VIDEO_URL),
            vastUrl = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.VAST_URL),
            vastAdMarkup = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.VAST_MARKUP),
            verificationScriptResources = getOmSdkVerifications(adJson),
            autoClose = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.AUTOCLOSE)?.let { it == 1 },
            skipPolicy = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.SKIP_POLICY),
            audioMode = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.AUDIO_MODE),
            videoBlurredBackgroundRadius = nativeAdJson?.optJSONObject(JsonKeys.NativeKeys.VideoBlurredKeys.VIDEO_BLURRED_BACKGROUND)?.optInt(JsonKeys.NativeKeys.VideoBlurredKeys.BLUR_RADIUS),
            extraParameters = extraParametersJson?.toMap(),
            backgroundColor = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.BACKGROUND_COLOR),
            parallaxCreativeWidth = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.CREATIVE_WIDTH),
            parallaxCreativeHeight = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.CREATIVE_HEIGHT),
            parallaxVideoWidth = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.PARALLAX_VIDEO_WIDTH),
            parallaxVideoHeight = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.PARALLAX_VIDEO_HEIGHT),
            habType = nativeAdJson?.getIntOrNull(JsonKeys.NativeKeys.PARALLAX_MODE),
            habMargins = nativeAdJson?.optJSONObject(JsonKeys.NativeKeys.PARALLAX_MARGINS)?.toMap(),
            channelType = adJson.getIntOrNull(CHANNEL_TYPE),
            publisherName = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.TITLE),
            publisherDescription = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.BODY),
            publisherCtaText = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.CALL_TO_ACTION),
            advertiserName = nativeAdJson?.getStringOrNull(JsonKeys.NativeKeys.SPONSORED),
            prStarRating = nativeAdJson?.getDoubleOrNull(JsonKeys.NativeKeys.RATING),
            publisherLogoUrl = nativeIcon?.getStringOrNull(JsonKeys.NativeKeys.IconKeys.URL),
            publisherLogoWidth = nativeIcon?.getIntOrNull(JsonKeys.NativeKeys.IconKeys.WIDTH),
            publisherLogoHeight = nativeIcon?.getIntOrNull(JsonKeys.NativeKeys.IconKeys.HEIGHT),
            imageUrl = coverImage?.getStringOrNull(JsonKeys.NativeKeys.CoverImageKeys.URL),
            imageWidth = coverImage?.getIntOrNull(JsonKeys.NativeKeys.CoverImageKeys.WIDTH),
            imageHeight = coverImage?.getIntOrNull(JsonKeys.NativeKeys.CoverImageKeys.HEIGHT),
            price = priceJson?.getDoubleOrNull(JsonKeys.BiddingKeys.PriceKeys.CPM),
            currency = priceJson?.getStringOrNull(JsonKeys.BiddingKeys.PriceKeys.CURRENCY),
            digitalServiceActConfig = if (isDsaTransparencyEnabled) getDsaConfig(adJson) else null
        )
    }

    /**
     * Returns a mutable list so parseAdResponse can append the main ad to it. When "mediationAds"
     * is missing or not an array, the loop runs zero times and the list is empty.
     */
    private fun parseMediationAds(rawAdJson: JSONObject, isDsaTransparencyEnabled: Boolean): MutableList<AdModel> {
        val mediationAdsJson = rawAdJson.optJSONArray(JsonKeys.AdResponseKeys.MEDIATION_ADS)
        return mutableListOf<AdModel>().apply {
            // The loop bound falls back to 0 when the array is null. Inside the loop, entries that
            // are not JSON objects are silently skipped by the safe cast.
            for (i in 0 until (mediationAdsJson?.length() ?: 0)) {
                (mediationAdsJson?.get(i) as? JSONObject)?.let { mediationAdsJson ->
                    try {
                        // Extra parameters and placement configuration are optional per entry and
                        // become null when absent.
                        val extraParametersJson: JSONObject? = mediationAdsJson.optJSONObject(EXTRA_PARAMETERS)
                        val sdkPlacementConfigJson: JSONObject? = mediationAdsJson.optJSONObject(JsonKeys.PlacementKeys.PLACEMENT_CONFIG)

                        // Unlike the main ad, the insertion id is read from the entry itself with
                        // optString, which gives an empty string instead of null. Width and height
                        // are single values rather than portrait and landscape pairs, and the
                        // mediation fields come straight from the entry. Only the adapter class
                        // name read throws.
                        add(
                            AdModel(
                                adapterClassName = mediationAdsJson.getString(ADAPTER_CLASS_NAME),
                                formatType = AdFormat.fromValue(mediationAdsJson.optInt(FORMAT_TYPE, -1)),
                                bannerIntegrationType = mediationAdsJson.getIntOrNull(BANNER_INTEGRATION_TYPE),
                                placementInsertionId = mediationAdsJson.optString(PLACEMENT_INSERTION_ID),
                                impressionUrls = getImpressionUrls(mediationAdsJson),
                                adLoadedUrls = getAdLoadedUrls(mediationAdsJson),
                                trackClickUrls = getClickTrackingUrls(mediationAdsJson),
                                viewabilityTrackers = getViewabilityTrackers(mediationAdsJson),
                                width = mediationAdsJson.getIntOrNull(WIDTH),
                                height = mediationAdsJson.getIntOrNull(HEIGHT),
                                mediationAdapterClassName = mediationAdsJson.optString(MEDIATION_ADAPTER_CLASS_NAME),
                                sdkId = mediationAdsJson.optInt(SDK_ID),
                                sdkName = mediationAdsJson.optString(SDK_NAME),
                                placementInfo = sdkPlacementConfigJson?.optString(JsonKeys.PlacementKeys.PLACEMENT_INFO),
                                channelType = mediationAdsJson.getIntOrNull(CHANNEL_TYPE),
                                extraParameters = extraParametersJson?.toMap()
                            )
                        )
                    } catch (error: Exception) {
                        // A bad entry, for example one without an adapter class name, is logged
                        // and dropped, and the loop continues with the next entry.
                        DisplaySdkLogger.logError("SASAdResponseParserImpl", "Mediation ad parsing failure, $error")
                    }
                }
            }
        }
    }

    /**
     * Builds viewability events from the "viewCount" array. It returns null when the array is
     * missing or when no entry passes the duration and area checks.
     */
    fun getViewabilityTrackers(rawAdJson: JSONObject): List<ViewabilityTrackingEvent>? {
        val viewCountArray = rawAdJson.optJSONArray(JsonKeys.ViewCountKeys.VIEW_COUNT)

        viewCountArray?.let { array ->
            return buildList {
                for (index in 0 until array.length()) {
                    // getJSONObject throws when an entry is not an object. This fails the whole
                    // enclosing main ad, or skips the whole mediation entry.
                    val viewCountObject = array.getJSONObject(index)
                    val trackUrl = viewCountObject.optString(JsonKeys.ViewCountKeys.TRACK_URL)
                    // Seconds are converted to milliseconds as a Long. A missing duration becomes
                    // -1 * 1000 = -1000, which the check below rejects.
                    val duration = viewCountObject.optInt(JsonKeys.ViewCountKeys.DURATION, -1) * 1000L
                    // Area is a percentage turned into a fraction, so 50 becomes 0.5. A missing
                    // area gives -0.01 and 150 gives 1.5, and both are rejected below.
                    val area = viewCountObject.optInt(JsonKeys.ViewCountKeys.AREA, -1) / 100.0

                    // Both bounds of the area range are inclusive, so an area of 0 with a positive
                    // duration is accepted.
                    if (duration > 0 && area in 0.0..1.0) {
                        add(ViewabilityTrackingEvent("viewcount", trackUrl, true, duration, area))
                    }
                }
            }.takeIf { !it.isNullOrEmpty() }
        }

        // Reached only when the "viewCount" array is absent, because the branch above always
        // returns.
        return null
    }

    /**
     * Expands one URL template from native.trackEvents into a tracking event for every
     * VastEventType value. It returns null when native, trackEvents or urlTemplate is missing.
     */
    fun getVideoTrackingEvents(rawAdJson: JSONObject): List<VideoTrackingEvent>? {
        val nativeJson = rawAdJson.optJSONObject(JsonKeys.NativeKeys.NATIVE)
        val videoTrackingEventsJson = nativeJson?.optJSONObject(JsonKeys.NativeKeys.TRACK_EVENTS)
        val urlTemplate = videoTrackingEventsJson?.getStringOrNull(JsonKeys.NativeKeys.URL_TEMPLATE)

        // Without a template there is nothing to expand, so the result is null rather than an
        // empty list.
        return urlTemplate?.run {
            buildList {
                // Each value's string form names the event and replaces every "[eventName]"
                // placeholder in the template. The boolean flag is true only for values listed in
                // consumableEvents.
                CoreUtils.VastEventType.values().forEach { direction ->
                    add(SASVideoTrackingEvent("$direction", urlTemplate.replace("[eventName]", "$direction").trim(), direction in CoreUtils.VastEventType.consumableEvents, -1))
                }
            }.takeIf { !it.isNullOrEmpty() }
        }
    }

    /**
     * Reads impression URLs from one comma-separated string, preferring impUrls and falling back
     * to impUrl. Unlike the other helpers, no URL validation is applied.
     */
    fun getImpressionUrls(rawAdJson: JSONObject): List<String>? {
        // When neither key exists, optString yields an empty string, which the blank check below
        // turns into null.
        val impUrls = rawAdJson.getStringOrNull(IMP_URLS) ?: rawAdJson.optString(IMP_URL)
        // A lone comma is treated the same as a blank value and produces no list.
        if (impUrls.isBlank() || impUrls == ",") {
            return null
        }

        // Urls are split on the commas that precede a new "http" prefix, which is put back afterwards.
        val impressionUrls = ArrayList<String>()
        impUrls.split(Regex("\\s*,\\s*[hH][tT]{2}[pP]")).forEachIndexed { index, s ->
            impressionUrls.add(((if (index > 0) "http" else "") + s).trim())
        }
        if (impressionUrls.isNotEmpty() && impressionUrls.last().endsWith(",")) {
            val lastUrl = impressionUrls.removeAt(impressionUrls.size - 1)
            impressionUrls.add(lastUrl.substring(0, lastUrl.length - 1).trim()) // Remove last trailing comma
        }

        return impressionUrls.toList()
    }

    /**
     * Collects trackUrl values from the "adLoaded" array that pass URLUtil.isValidUrl. It returns
     * null when the array is missing or nothing valid remains.
     */
    fun getAdLoadedUrls(rawAdJson: JSONObject): List<String>? {
        val adLoadedUrlsJson = rawAdJson.optJSONArray(JsonKeys.AdLoadedKeys.AD_LOADED)
        val urls = mutableListOf<String>()

        adLoadedUrlsJson?.let { array ->
            for (index in 0 until array.length()) {
                // A non-object entry makes getJSONObject throw, which propagates to the calling ad
                // parser rather than skipping the entry.
                val jsonObj = array.getJSONObject(index)
                val trackUrl = jsonObj.getStringOrNull(JsonKeys.AdLoadedKeys.TRACK_URL)
                if (trackUrl != null && URLUtil.isValidUrl(trackUrl)) {
                    urls.add(trackUrl)
                }
            }
        }

        return urls.takeIf { it.isNotEmpty() }
    }

    /**
     * Prefers the "trackClickUrls" array and falls back to the single countClickUrl only when the
     * array gives no valid URL. Both sources are filtered through URLUtil.isValidUrl.
     */
    fun getClickTrackingUrls(rawAdJson: JSONObject): List<String>? {
        val urls = mutableListOf<String>()
        rawAdJson.optJSONArray(TRACK_CLICK_URLS)?.let { array ->
            for (index in 0 until array.length()) {
                // optString turns any entry into its string form, and values that are not valid
                // URLs are dropped instead of failing the ad.
                array.optString(index).takeIf { URLUtil.isValidUrl(it) }?.let { urls.add(it) }
            }
        }
        // The fallback is not merged with the array: one valid array entry is enough to ignore
        // countClickUrl.
        if (urls.isEmpty()) {
            rawAdJson.getStringOrNull(COUNT_CLICK_URL)?.takeIf { URLUtil.isValidUrl(it) }?.let { urls.add(it) }
        }

        return urls.takeIf { it.isNotEmpty() }
    }

    /**
     * Builds the DSA transparency configuration from the "dsa" object. Any missing required field
     * makes the whole result null instead of a partial config. Required fields are dsa, behalf,
     * paid, adrender, pubrender, and each transparency entry's domain and dsaparams.
     */
    fun getDsaConfig(rawAdJson: JSONObject): DigitalServiceActConfig? {
        return try {
            val dsaJson = rawAdJson.getJSONObject(JsonKeys.DsaKeys.DSA)

            DigitalServiceActConfig(
                behalf = dsaJson.getString(JsonKeys.DsaKeys.BEHALF),
                paid = dsaJson.getString(JsonKeys.DsaKeys.PAID),
                adRender = AdRenderType.fromValue(dsaJson.getInt(JsonKeys.DsaKeys.ADRENDER)),
                pubRender = PubRenderType.fromValue(dsaJson.getInt(JsonKeys.DsaKeys.PUBRENDER)),
                transparency = buildList {
                    // The transparency array itself is optional: when it is absent, the loop runs
                    // zero times and the config carries an empty list.
                    val dsaTransparencyArray = dsaJson.optJSONArray(JsonKeys.DsaKeys.TransparencyKeys.TRANSPARENCY)
                    for (index in 0 until (dsaTransparencyArray?.length() ?: 0)) {
                        (dsaTransparencyArray?.get(index) as JSONObject).run {
                            add(
                                DsaTransparency(
                                    domain = getString(JsonKeys.DsaKeys.TransparencyKeys.DOMAIN),
                                    dsaParams = buildList {
                                        // Every transparency entry must carry a dsaparams array of
                                        // integers; otherwise the exception path applies.
                                        getJSONArray(JsonKeys.DsaKeys.TransparencyKeys.DSA_PARAMS).let {
                                            for (i in 0 until it.length()) {
                                                add(it.getInt(i))
                                            }
                                        }
                                    }
                                )
                            )
                        }
                    }
                },
                rawDsaJson = dsaJson.toString()
            )
        } catch (ex: Exception) {
            // Any parsing failure here is swallowed, so an invalid DSA block never fails the ad it
            // belongs to.
            null
        }
    }

    /**
     * Turns native.omSDKAdVerifications into verification entries, each holding a single
     * JAVASCRIPT resource built from javascriptResourceUrl. It returns null when native or the
     * array is missing, or when no entry qualifies.
     */
    fun getOmSdkVerifications(rawAdJson: JSONObject): List<VastAdVerification>? {
        val omSdkArray = rawAdJson.optJSONObject(JsonKeys.NativeKeys.NATIVE)?.optJSONArray("omSDKAdVerifications")
        return omSdkArray?.let { array ->
            buildList {
                for (i in 0 until array.length()) {
                    // A non-object entry throws here and propagates to parseMainAd, the only
                    // caller shown.
                    val adVerification = array.getJSONObject(i)
                    val resourceUrl = adVerification.optString("javascriptResourceUrl", "")

                    // Entries with a blank or missing resource URL are skipped; vendor and
                    // verificationParameters are optional.
                    if (resourceUrl.isNotBlank()) {
                        add(
                            VastAdVerification(
                                vendor = adVerification.optString("vendor"),
                                javascriptResource = mutableListOf(
                                    VastResource(
                                        VastResource.VastResourceType.JAVASCRIPT,
                                        resourceUrl,
                                        null,
                                        true,
                                        null
                                    )
                                ),
                                trackingEvent = mutableListOf(),
                                verificationParameters = adVerification.optString("verificationParameters")
                            )
                        )
                    }
                }
            }.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * JSON key names for the ad-call response. Nested objects group keys by the sub-object they
     * are read from, so equal strings in different groups refer to different levels of the JSON.
     */
    companion object JsonKeys {
        const val MEDIATION_ADAPTER_CLASS_NAME = "mediationAndroidAdapterClassName"
        const val SDK_ID = "sdkId"
        const val SDK_NAME = "sdkName"
        const val INSERTION_ID = "insertionId"
        const val IMP_URL = "impUrl"
        const val IMP_URLS = "impUrls"
        const val IMPRESSION_PIXEL_IN_ADM = "impressionPixelInADM"
        const val COUNT_CLICK_URL = "countClickUrl"
        const val TRACK_CLICK_URLS = "trackClickUrls"
        const val CLICK_URL = "clickUrl"
        const val TRACKING_SCRIPT = "trackingScript"
        const val ADAPTER_CLASS_NAME = "androidAdapterClassName"
        const val FORMAT_TYPE = "formatType"
        const val CHANNEL_TYPE = "channelType"
        const val BANNER_INTEGRATION_TYPE = "bannerIntegrationType"
        const val HTML = "html"
        const val SCRIPT_URL = "scriptUrl"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val PORTRAIT_WIDTH = "portraitWidth"
        const val PORTRAIT_HEIGHT = "portraitHeight"
        const val LANDSCAPE_WIDTH = "landscapeWidth"
        const val LANDSCAPE_HEIGHT = "landscapeHeight"
        /**
         * The extra parameters object is copied whole into a map on both the main-ad and mediation
         * paths.
         */
        const val EXTRA_PARAMETERS = "extraParameters"
        /**
         * Shares its value with INSERTION_ID, so both constants address the same JSON key.
         */
        const val PLACEMENT_INSERTION_ID = "insertionId"
        const val CLOSE_ON_CLICK = "closeOnClick"
        const val CLOSE_APPEARANCE_DELAY = "closeAppearanceDelay"
        const val DURATION = "duration"

        /**
         * Keys read directly on the root response object, as opposed to inside an ad object.
         */
        object AdResponseKeys {
            const val AD = "ad"
            const val MEDIATION_ADS = "mediationAds"
            const val INVENTORY_ID = "inventoryId"
            const val AD_CALL_DATE = "adCallDate"
            const val NETWORK_ID = "networkId"
            const val NO_AD_URL = "noAdUrl"
        }

        /**
         * Keys for the "adLoaded" array and the URL inside each of its entries.
         */
        object AdLoadedKeys {
            const val AD_LOADED = "adLoaded"
            const val TRACK_URL = "trackUrl"
        }

        /**
         * Keys for the "viewCount" array entries. Duration is in seconds and area in percent, as
         * converted by getViewabilityTrackers.
         */
        object ViewCountKeys {
            const val VIEW_COUNT = "viewCount"
            const val TRACK_URL = "trackUrl"
            const val DURATION = "duration"
            const val AREA = "area"
        }

        /**
         * The placement configuration is a sub-object of a mediation entry, and only its
         * placementInfo string is read.
         */
        object PlacementKeys {
            const val PLACEMENT_CONFIG = "placementConfig"
            const val PLACEMENT_INFO = "placementInfo"
        }

        /**
         * Keys read inside the main ad's "native" object, or inside objects nested in it.
         */
        object NativeKeys {
            const val NATIVE = "native"
            const val VIDEO_URL = "videoUrl"
            const val VAST_URL = "vastUrl"
            const val VAST_MARKUP = "vastMarkup"
            const val AUTOCLOSE = "autoclose"
            const val SKIP_POLICY = "skipPolicy"
            const val AUDIO_MODE = "audioMode"
            const val TRACK_EVENTS = "trackEvents"
            const val URL_TEMPLATE = "urlTemplate"
            const val BACKGROUND_COLOR = "backgroundColor"
            const val CREATIVE_WIDTH = "creativeWidth"
            const val CREATIVE_HEIGHT = "creativeHeight"
            const val PARALLAX_VIDEO_WIDTH = "parallaxVideoWidth"
            const val PARALLAX_VIDEO_HEIGHT = "parallaxVideoHeight"
            const val PARALLAX_MODE = "parallaxMode"
            const val PARALLAX_MARGINS = "parallaxMargins"
            const val TITLE = "title"
            const val BODY = "body"
            const val CALL_TO_ACTION = "callToAction"
            const val SPONSORED = "sponsored"
            const val RATING = "rating"

            /**
             * The blur radius is read from a sub-object of native, so a missing sub-object leaves
             * the radius null.
             */
            object VideoBlurredKeys {
                const val VIDEO_BLURRED_BACKGROUND = "videoBlurredBackground"
                const val BLUR_RADIUS = "blurRadius"
            }

            /**
             * These are resolved on the coverImage object, not on native, despite sharing strings
             * with IconKeys.
             */
            object CoverImageKeys {
                const val COVER_IMAGE = "coverImage"
                const val URL = "url"
                const val WIDTH = "width"
                const val HEIGHT = "height"
            }

            /**
             * These are resolved on the icon object and map to the publisher logo fields.
             */
            object IconKeys {
                const val ICON = "icon"
                const val URL = "url"
                const val WIDTH = "width"
                const val HEIGHT = "height"
            }
        }

        /**
         * Bidding holds a price sub-object, from which cpm and currency are read.
         */
        object BiddingKeys {
            const val BIDDING = "bidding"

            object PriceKeys {
                const val PRICE = "price"
                const val CPM = "cpm"
                const val CURRENCY = "currency"
            }
        }

        /**
         * Keys for the "dsa" object and its transparency entries, all read by getDsaConfig.
         */
        object DsaKeys {
            const val DSA = "dsa"
            const val BEHALF = "behalf"
            const val PAID = "paid"
            const val PUBRENDER = "pubrender"
            const val ADRENDER = "adrender"

            object TransparencyKeys {
                const val TRANSPARENCY = "transparency"
                const val DOMAIN = "domain"
                const val DSA_PARAMS = "dsaparams"
            }
        }
    }
}
