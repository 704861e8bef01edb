package com.callara.displaysdk.network

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils.ConnectionType
import com.callara.displaysdk.coresdkdisplay.util.urlEncodeParameter
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.util.extension.toStringMap
import org.json.JSONArray

/**
 * Builds both halves of one ad call: the query URL from getPayload and the body map from
 * toParameterMap. Both read the same placement, identity and remote config.
 */
internal class SASAdRequestBuilderImpl(
    private val adRequestInfo: AdRequestInfo,
    private val contextInfo: SdkEnvironment,
    private val remoteConfig: RemoteConfig
) : RequestPayload {

    override fun getPayload(): String {
        // Create URL with parameters
        val builder = StringBuilder(remoteConfig.adCallSettings.baseUrl)
        builder.append(adCallPath)
        val queryParams = buildQueryParams() // create parameters
        // Sorting the keys makes the URL deterministic for the same inputs, e.g.
        // "…/ac?fmtid=3&pgid=2&siteid=1&…". buildQueryParams always sets siteid, pgid and fmtid,
        // so at least one pair ends in "&". Dropping the last character therefore removes that "&"
        // and never the "?". Only values are URL-encoded; keys are appended as is.
        for (key in queryParams.keys.sorted()) { // iterate over sorted keys to add params to URL
            val value = queryParams[key]
            if (value != null) { // skip params with no value
                builder.append(key) // add param name
                    .append("=")
                    .append(value.urlEncodeParameter()) // add url encoded param value
                    .append("&")
            }
        }
        // Url string we've built, without the last separator
        return builder.substring(0, builder.length - 1)
    }

    override fun toParameterMap(): Map<String, Any> {
        // Remote body parameters go in first, so any built-in key set below overwrites a remote
        // entry with the same name.
        val parameters: MutableMap<String, Any> = mutableMapOf()

        // Additional body parameters from the remote configuration
        remoteConfig.adCallSettings
            .extraParameters?.bodyParameters?.let { parameters.putAll(it) }

        // Application name (String)
        parameters[InfoParams.appName] = contextInfo.appUtil.appName

        // Application bundle id (String)
        parameters[InfoParams.bundleId] = contextInfo.appUtil.packageName

        // SDK Version ID
        val sdkInfo = contextInfo.libraryInfo
        parameters[InfoParams.sdkVersionId] = sdkInfo.databaseVersionId

        // Platform
        parameters[InfoParams.platform] = sdkInfo.platformName

        // Version (String)
        parameters[InfoParams.version] = sdkInfo.version

        // Revision
        parameters[InfoParams.revision] = sdkInfo.revision

        // csdkrev (String)
        parameters["csdkrev"] = contextInfo.coreLibraryInfo.revisionNumber

        // Connection (String)
        parameters[InfoParams.connection] =
            if (contextInfo.networkType == ConnectionType.NETWORK_CONNECTION_TYPE_WIFI) "wifi" else "cell"

        // User language
        parameters[InfoParams.language] = contextInfo.deviceInfo.getLanguage()

        // Ad tracking allowed
        parameters["tracking"] = contextInfo.identity.isAdTrackingLimited.not()


        // IAB Global Privacy Platform (GPP) consent
        // GPP String (e.g. : "gpp=DBACNYA~CPXxRfAPXxRfAAfKABENB")
        // GPP SID to be matched with the GPP String (e.g. : "gpp_sid=2,7,8,9")
        contextInfo.identity.gppInfo?.let {
            parameters[InfoParams.gpp] = it.gppString
            parameters[InfoParams.gppSid] = it.gppSid
        }

        // Device User Identities
        if (contextInfo.identity.hasConsent()) {

            // User Identifier
            contextInfo.identity.customId?.let {
                // uid and ifa are sent only when hasConsent is true. Without consent both keys are
                // left out.
                parameters["uid"] = it
            }

            // Advertising identifier
            contextInfo.identity.advertisingId?.let {
                parameters["ifa"] = it
            }
        }

        // Seller Defined Audience
        adRequestInfo.adPlacement.sellerDefinedAudiences?.let { sda ->
            val jsonArray = sda.mapNotNull { it.toJson() }.takeIf { it.isNotEmpty() }
            // Omitted when the list is empty or every toJson returns null, so an empty array is
            // never sent.
            jsonArray?.let {
                parameters[InfoParams.sellerDefinedAudience] = JSONArray(it)
            }
        }

        // Seller Defined Context
        adRequestInfo.adPlacement.sellerDefinedContents?.let { sdc ->
            val jsonArray = sdc.mapNotNull { it.toJson() }.takeIf { it.isNotEmpty() }
            // Same rule as sda: no key when nothing serializes.
            jsonArray?.let {
                parameters[InfoParams.sellerDefinedContext] = JSONArray(it)
            }
        }

        // EU Digital Services Act (DSA)
        adRequestInfo.dsaConfig?.let {
            parameters[InfoParams.digitalServicesAct] = it.toJson()
        }

        // Location
        adRequestInfo.location?.let {
            parameters["longitude"] = it.longitude
            parameters["latitude"] = it.latitude
        }

        // Returns a read-only copy, so later changes to the builder map are not visible to the
        // caller.
        return parameters.toMap()
    }

    fun buildQueryParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // Additional query parameters from the remote configuration
        remoteConfig.adCallSettings.extraParameters?.queryParameters?.let {
            // Remote query parameters are applied first, so the built-in keys written below
            // override any remote entry with the same name.
            params.putAll(it.toStringMap())
        }

        // Site Id
        params[RequestParams.siteId] = adRequestInfo.adPlacement.site.toString()

        // Page Id
        params[RequestParams.pageId] = adRequestInfo.adPlacement.pageIdentifier.toString()

        // Format Id
        params[RequestParams.formatId] = adRequestInfo.adPlacement.formatKey.toString()

        // Keyword Targeting
        var keywordTarget: String = adRequestInfo.adPlacement.keywordTargetingString ?: ""

        // SuppyChain
        adRequestInfo.adPlacement.supplyChainObjectString?.let {
            params[RequestParams.supplyChain] = it
        }

        // Consent Unknown Handler
        if (contextInfo.identity.hasConsent().not()) {
            // Joins with ";" only when a keyword string already exists. "sport=tennis" becomes
            // "sport=tennis;consent=rejected", and an empty string becomes "consent=rejected".
            keywordTarget =
                keywordTarget + (if (keywordTarget.isNotEmpty()) ";" else "") + "consent=rejected"
        }

        // Target Key-Values
        params[RequestParams.target] = keywordTarget

        // Visit Mode
        params[RequestParams.visit] = "M"

        // Timestamp
        params[RequestParams.timestamp] = adRequestInfo.timestamp

        // VCT value
        params[RequestParams.vctValue] = "4"

        // SDK version number
        params[RequestParams.versionNumber] = contextInfo.libraryInfo.version

        // IAB Transparency and Consent Framework (TCF)
        contextInfo.identity.tcfString?.let { tcf ->
            params[RequestParams.gdprConsent] = tcf.tcfString
        }

        // US Privacy string
        contextInfo.identity.ccpaInfo?.let { ccpaHolder ->
            params[RequestParams.usPrivacy] = ccpaHolder.ccpaString
        }

        // Currency
        adRequestInfo.biddingCurrency?.let { currency ->
            params[RequestParams.sibFlag] = "1"
            // The sib flag is set only together with a currency.
            params[RequestParams.currency] = currency.toString()
        }

        return params.toMap()
    }

    companion object {
        /**
         * Includes the "?", so query pairs are appended directly after the base URL.
         */
        const val adCallPath = "/ac?"

        object RequestParams {
            const val siteId = "siteid"
            const val pageId = "pgid"
            const val formatId = "fmtid"
            const val target = "tgt"
            const val visit = "visit"
            const val timestamp = "tmstp"
            const val vctValue = "vct"
            const val versionNumber = "vrn" //version SDK
            const val gdprConsent = "gdpr_consent" // TCF consent string
            const val usPrivacy = "us_privacy" // CCPA consent string
            const val supplyChain = "schain"
            const val sibFlag = "sib"
            const val currency = "ccy"
        }

        object InfoParams {
            const val appName = "appname"
            const val bundleId = "bundleid"
            const val sdkVersionId = "sdkversionid"
            const val version = "version"
            const val revision = "rev"
            const val platform = "platform"
            const val connection = "connexion"
            const val language = "language"
            const val gpp = "gpp" // GPP String (e.g. : "gpp=DBACNYA~CPXxRfAPXxRfAAfKABENB")
            const val gppSid = "gpp_sid" // GPP SID to be matched with the GPP String (e.g. : "gpp_sid=2,7,8,9")
            const val sellerDefinedAudience = "sda"
            const val sellerDefinedContext = "sdc"
            const val digitalServicesAct = "dsa"
        }
    }
}
