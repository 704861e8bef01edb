/*
 * Builds the final HTML for an ad from raw markup. It adds script tags for the MRAID bridge and
 * the Open Measurement script when the markup does not already quote them. A bare fragment is
 * wrapped in a full document with a fixed viewport and a centered body. Every quoted "mraid.js"
 * reference is then rewritten to the bridge URL. All of this runs once in the initializer, and
 * getContent returns the stored result.
 */
package com.callara.displaysdk.adrenderer.util

import com.callara.displaysdk.coresdkdisplay.util.HtmlUtils
import com.callara.displaysdk.util.SdkConstants

internal class HtmlMarkupAd(
    htmlContent: String,
    extraContent: String?,
    mraidBridgeUrl: String = SdkConstants.MraidConstants.INSTANCE.mraidBridgeUrl.getActiveUrl(),
    openMeasurementScriptUrl: String = "https://apps.sascdn.com/sdk/omsdk/1.4.12/omsdk-v1.min.js"
) : AdContentProvider {

    private val processedAdMarkup: String

    override fun getContent(): String = processedAdMarkup

    init {
        // The extra content gets a leading newline so it starts on its own line after the ad
        // markup; a null or empty value adds nothing.
        val extraContentMarkup = if (extraContent.isNullOrEmpty()) "" else "\n$extraContent"

        // Inject the MRAID and Open Measurement scripts unless the markup already references them
        var mraidJsAndOmSdkMarkup = ""
        // Only an exact double- or single-quoted match counts as already present.
        if (!(htmlContent.contains("\"$MRAID_JS_PLACEHOLDER\"") || htmlContent.contains("'$MRAID_JS_PLACEHOLDER'")))
        {
            mraidJsAndOmSdkMarkup = "<script src=\"$MRAID_JS_PLACEHOLDER\"></script>"
        }
        if (!(htmlContent.contains("\"$openMeasurementScriptUrl\"") || htmlContent.contains("'$openMeasurementScriptUrl'")))
        {
            mraidJsAndOmSdkMarkup = "$mraidJsAndOmSdkMarkup<script src=\"$openMeasurementScriptUrl\"></script>"
        }
        // A trailing newline is added only when at least one tag was injected, so markup that
        // already has both scripts gains no blank line.
        mraidJsAndOmSdkMarkup = if (mraidJsAndOmSdkMarkup.isNotEmpty()) "$mraidJsAndOmSdkMarkup\n" else ""

        // A doctype document is kept whole, with the scripts placed ahead of it. A fragment gets
        // the scripts inside the generated head. The placeholder replacement runs after injection,
        // so the injected tag also ends up pointing at mraidBridgeUrl.
        processedAdMarkup = (if (HtmlUtils.isDoctypeHtml(htmlContent)) {
            "$mraidJsAndOmSdkMarkup$htmlContent$extraContentMarkup"
        }
        else {
            "$HTML_WRAPPER_BEGIN\n" +
                    mraidJsAndOmSdkMarkup +
                    "$HTML_WRAPPER_MIDDLE\n" +
                    "$htmlContent$extraContentMarkup\n" +
                    HTML_WRAPPER_END
        })
            .replace("\"$MRAID_JS_PLACEHOLDER\"", "\"$mraidBridgeUrl\"")
            .replace("'$MRAID_JS_PLACEHOLDER'", "'$mraidBridgeUrl'")
    }

    companion object {
        private const val HTML_WRAPPER_BEGIN = "<!DOCTYPE html><html><head>" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>"
        private const val HTML_WRAPPER_MIDDLE = "</head><body style=\"text-align:center;margin:0\">"
        private const val HTML_WRAPPER_END = "</body></html>"
        /**
         * Matched only in its quoted forms, both when checking and when replacing.
         */
        private const val MRAID_JS_PLACEHOLDER = "mraid.js"
    }
}
