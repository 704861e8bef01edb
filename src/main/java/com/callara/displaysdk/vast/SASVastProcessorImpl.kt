package com.callara.displaysdk.vast

import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.coresdkdisplay.util.TimeUtils
import com.callara.displaysdk.coresdkdisplay.util.TimeUtils.ValueType
import com.callara.displaysdk.coresdkdisplay.vast.VastAdInline
import com.callara.displaysdk.coresdkdisplay.vast.VastLinearCreative
import com.callara.displaysdk.coresdkdisplay.vast.VastManager
import com.callara.displaysdk.coresdkdisplay.vast.VastParser
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.network.executeSuspend
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.BuildInfo
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.DisplaySdkLogger
import com.callara.displaysdk.util.HttpClientFactory
import kotlinx.coroutines.TimeoutCancellationException
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of [VastProcessor]
 *
 */
internal class SASVastProcessorImpl(
    extraInfo: String?,
    private val timeout: Long,
    sasLibraryInfo: BuildInfo = DefaultBuildInfo,
    private val vastManagerFactory: (String, RemoteLogger) -> VastManager = { vastMarkup, remoteLoggerManager ->
        val context = JsonUtils.getAppContext()
        val packageName = context?.let {
            // Resolved once per factory call. It stays null when no app context is available, and
            // that null is what reaches the extras.
            AppUtils.getApplicationContext(it).packageName
        }

        val vastParserBuilder = VastParser.Builder(vastMarkup)
        vastParserBuilder.setDebugMode(false)
        vastParserBuilder.setRemoteLogger(remoteLoggerManager)

        vastParserBuilder.setExtrasProvider {
            // Runs only when the parser asks for extras. It reuses the package name captured above
            // instead of resolving it again.
            VastParser.buildExtras(
                packageName,
                "Callara",
                sasLibraryInfo.version,
                extraInfo
            )
        }

        vastParserBuilder.build()
    },
    private val urlDownloaderLambda: suspend (String) -> String = { url ->
        val request = Request.Builder()
            .url(url)
            .build()

        HttpClientFactory.createClient().newCall(request).executeSuspend()
    }
) : VastProcessor {

    /**
     * If an ad has a VAST url or markup.
     * Fetches the VAST markup, if needed, then parses it and updates the [AdModel] object with the
     * values from the VAST markup.
     */
    override suspend fun processAdsIfNeeded(
        ads: List<AdModel>,
        remoteLoggerManager: RemoteLogger
    ): List<AdModel> {
        // Ads are kept in input order, either unchanged or rebuilt from the VAST. Every other ad
        // is dropped from the result.
        val updatedAdList = mutableListOf<AdModel>()

        for (ad in ads) {
            // If nothing useful to fetch, just return the ad as-is
            if (ad.vastUrl.isNullOrBlank() && ad.vastMarkup.isNullOrBlank()) {
                updatedAdList.add(ad)
                continue
            }
            var vastAdInline: VastAdInline? = null
            var vastFetchError: Exception? = null
            // This keeps "" only when the fetch threw. In that case vastAdInline stays null, so
            // the empty markup is never read.
            var vastMarkup: String = ""
            // Download and parse failures both land in the catch below, so one bad VAST never
            // stops the remaining ads from being processed.
            try {
                // It's possible for both properties to be set.
                // We can't have both be null, otherwise the top condition would have been triggered
                // and we wouldn't be inside this block.
                vastMarkup = if (!ad.vastMarkup.isNullOrBlank()) ad.vastMarkup else urlDownloaderLambda(ad.vastUrl as String)

                val vastManager = vastManagerFactory(vastMarkup, remoteLoggerManager)
                vastAdInline = vastManager.fetchVastAd(timeoutMs = timeout)
            } catch (ex: CancellationException) {
                if (ex !is TimeoutCancellationException) throw ex
                vastFetchError = ex
            } catch (ex: Exception) {
                vastFetchError = ex
            }

            // A null inline ad covers both a thrown error and a VAST without an ad. Either way the
            // ad is logged and left out.
            if (vastAdInline != null) {
                val updatedAd = buildAdFromVast(ad, vastAdInline, vastMarkup)
                if (updatedAd != null) {
                    updatedAdList.add(updatedAd)
                } else { // The VAST for this ad couldn't be processed. Therefore, do not show it.
                    DisplaySdkLogger.logTagged("SASVastProcessorImpl", "Could not find a valid media url in received VAST")
                }
            } else {
                // The VAST contained no ad. Therefore, do not add the ad to the list.
                DisplaySdkLogger.logTagged("SASVastProcessorImpl", vastFetchError?.message ?: "received VAST contains no ad")
            }
        }
        return updatedAdList
    }

    companion object {

        /**
         * Returns the skip offset as specified in the VAST.
         * Otherwise, returns null.
         */
        private fun getVastSkipOffset(linearCreative: VastLinearCreative): Int? {
            // Decide if the ad is skippable
            val skipOffset = linearCreative.skipOffset
            if (skipOffset != null) {
                // Skip offset exists:
                // - ad must be skippable
                // - allow the user to skip according to the value in the skip offset
                return when (TimeUtils.getValueType(skipOffset)) {
                    ValueType.DURATION -> {
                        val durationMillis = TimeUtils.parseDurationMillis(skipOffset)
                        // -1 from the parser marks an unreadable duration and yields null. Any
                        // other value, including 0, is returned as parsed.
                        if (durationMillis > -1) {
                            durationMillis
                        } else null
                    }
                    // Percentages are negated so the caller can tell them apart from durations: a
                    // parsed percentage of 25 is returned as -25.
                    ValueType.PERCENTAGE -> {
                        val percentage = TimeUtils.parsePercentage(skipOffset)
                        if (percentage > -1) {
                            -1 * percentage
                        } else null
                    }
                    else -> null
                }
            }
            return null
        }

        /**
         * Returns [AdModel] if we can find a valid media file in the provided [VastAdInline], otherwise
         * returns null.
         */
        fun buildAdFromVast(adModel: AdModel, vastAdInline: VastAdInline, vastMarkup: String): AdModel? {
            // Only the first linear creative is used. Without it, its media file or the file's
            // URL, the whole ad is rejected.
            val linearCreative = vastAdInline.linearCreatives.firstOrNull()
            val mediaFile = linearCreative?.mediaFile
            val mediaUrl = mediaFile?.mediaUrl
            if (linearCreative == null || mediaFile == null || mediaUrl == null) {
                return null
            }

            // Outside policy 2, the ad's own delay and policy are kept untouched.
            var skippableOffsetMillis = adModel.closeButtonAppearanceDelay2
            var skipButtonPolicy = adModel.skipPolicy
            // Policy 2 defers to the skip offset declared in the VAST
            if (adModel.skipPolicy == 2) {
                // The VAST decides here. A usable offset gives policy 0, skippable. No offset
                // gives policy 1, not skippable, and also sets the delay to null.
                skippableOffsetMillis = getVastSkipOffset(linearCreative)
                // if the offset is not specified in the VAST
                if (skippableOffsetMillis == null) {
                    // If we are here, then the skip offset was not specified in the VAST.
                    // - Ad is not skippable
                    skipButtonPolicy = 1
                } else {
                    // Else, skip offset specified in the VAST, hence the ad is marked as skippable.
                    skipButtonPolicy = 0
                }
            }

            // Tracking lists put the ad's entries first and the VAST's after, with duplicates
            // kept. Single values such as click-through URL, size and ad parameters prefer the ad
            // and fall back to the VAST.
            val impressionPixelUrls = (adModel.impressionPixelUrls ?: emptyList()) + vastAdInline.impressionUrls
            val clickPixelUrls = (adModel.clickPixelUrls2 ?: emptyList()) + (linearCreative.clickTrackingUrls ?: emptyList())
            // Empty click pixel and error URL lists are stored as null, not as empty lists.
            // mediaUrl and vastData always come from the VAST.
            return adModel.copy(
                impressionPixelUrls = impressionPixelUrls,
                clickPixelUrls2 = clickPixelUrls.takeIf { it.isNotEmpty() },
                clickThroughUrl2 = adModel.clickThroughUrl2 ?: linearCreative.clickThroughUrl,
                viewabilityTrackingEvents2 = (adModel.viewabilityTrackingEvents2 ?: emptyList()) + vastAdInline.getViewabilityTrackingEvents(),
                videoTrackingEvents2 = (adModel.videoTrackingEvents2 ?: emptyList()) + vastAdInline.getVideoTrackingEvents(),
                portraitWidth = adModel.portraitWidth ?: mediaFile.width.toInt(),
                portraitHeight = adModel.portraitHeight ?: mediaFile.height.toInt(),
                mediaUrl = mediaUrl,
                vastData = vastMarkup,
                vastErrorUrls = vastAdInline.errorUrls.takeIf { it.isNotEmpty() },
                adVerifications = (adModel.adVerifications ?: emptyList()) + vastAdInline.adVerifications,
                adParameters = adModel.adParameters ?: linearCreative.adParameters,
                closeButtonAppearanceDelay2 = skippableOffsetMillis,
                skipPolicy = skipButtonPolicy
            )
        }
    }
}
