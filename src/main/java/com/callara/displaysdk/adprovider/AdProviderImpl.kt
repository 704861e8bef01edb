package com.callara.displaysdk.adprovider

import com.callara.displaysdk.bidding.Currency
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.util.location.LocationProvider
import com.callara.displaysdk.exception.InvalidFormatTypeException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdResponse
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConsent
import com.callara.displaysdk.model.digitalserviceact.TransparencyDataMode
import com.callara.displaysdk.network.AdRequestInfo
import com.callara.displaysdk.network.AdCallManager
import com.callara.displaysdk.remotelogger.RemoteLogger
import kotlinx.coroutines.withTimeout

/**
 * Provides the ads of a placement: makes the ad call (within the HTTP request timeout, in
 * milliseconds; a bidding call names its currency), parses the response and keeps the ads of the requested formats. A response whose
 * ads are all of other formats fails with [InvalidFormatTypeException], carrying its no-ad pixel.
 */
class AdProviderImpl(
    private val adCallManager: AdCallManager,
    private val httpRequestTimeoutMillis: Long,
    private val biddingCurrency: Currency? = null,
    private val adResponseParser: AdResponseParser = SasAdResponseParserImpl(),
) : AdProvider {

    override suspend fun provideAd(
        slot: AdPlacement,
        remoteConfig: RemoteConfig,
        types: List<AdFormat>,
        remoteLogger: RemoteLogger,
        locationProvider: LocationProvider,
        internalDigitalServicesAct: DigitalServiceActConsent?
    ): AdResponse {
        // The ad call manager turns a timeout of this block into an AdCallTimeoutException.
        val rawResponse = withTimeout(httpRequestTimeoutMillis) {
            adCallManager.performAdCall(
                AdRequestInfo(slot, internalDigitalServicesAct, locationProvider.location, biddingCurrency),
                remoteConfig,
                remoteLogger
            )
        }
        val isDsaTransparencyEnabled = internalDigitalServicesAct != null &&
            internalDigitalServicesAct.transparencyDataMode != TransparencyDataMode.DO_NOT_SEND_TRANSPARENCY_DATA
        val adResponse = adResponseParser.parseAdResponse(rawResponse, remoteLogger, isDsaTransparencyEnabled)
        val ads = adResponse.adList.filter { it.formatType in types }
        if (ads.isEmpty()) {
            throw InvalidFormatTypeException(
                "The received ads are of format(s) ${adResponse.adList.map { it.formatType }.distinct()} but $types was expected.",
                adResponse.noAdUrlString
            )
        }
        return AdResponse(ads, adResponse.noAdUrlString)
    }
}
