package ag.srdxp.content

import ag.srdxp.domain.content.ContentInteractions

import android.webkit.JavascriptInterface

import org.json.JSONObject
import org.json.JSONTokener

/**
 * A bridge that connects the JavaScript of a WebView
 * to methods in the interactions in the app.
 * @param interactions An instance of ContentInteractions
 */
class DxpWebBridge(private val interactions: ContentInteractions) {

    /**
     * Only a string whose first JSON value is an object counts. Parse errors, arrays, numbers and
     * plain text all give false.
     */
    private fun isJSONObject(s: String): Boolean {
        return try {
            JSONTokener(s).nextValue() is JSONObject
        }
        catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Without JavascriptInterface the WebView keeps this method hidden from page scripts.
     */
    @JavascriptInterface
    fun sendSocialMediaUrlToNative(url: String) {
        interactions.shareInWebViewClicked.invoke(url)
    }

    /**
     * @param content [String] or a [JSON Object] string representation of {videoId: Int, videoType: String}
     * e.g "{"videoId":476366,"videoType":"highlightReel"}"
     */
    @JavascriptInterface
    fun sendVideoIdToNative(content: String?) {
        if (content == null) { return }
        // A string that is not a JSON object, such as a bare id, goes to the untyped callback
        // unchanged.
        if (isJSONObject(content)) {
            try {
                val json = JSONObject(content)
                // A missing or non-integer videoId throws. The catch only logs it, so no callback
                // runs.
                val videoId = json.getInt("videoId")
                val videoType = json.optString("videoType", "") ?: ""
                interactions.onVideoInWebViewClickedWithType.invoke(videoId, videoType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            interactions.onVideoInWebViewClickedWithoutType.invoke(content)
        }
    }
}
