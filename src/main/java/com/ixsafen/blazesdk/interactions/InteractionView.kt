package com.ixsafen.blazesdk.interactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Shows a page's interaction (poll, quiz, ...): the interaction's web page, given its init data,
 * the design overrides and the viewer's earlier answer once it has loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class InteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** The interaction shown now, or null before the first load. */
    var interactionId: String? = null
        private set

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Loads the interaction page at [interactionUrl]. When the page has finished loading, its data
     * (id, init data, design overrides and the viewer's answer) is posted to it as a message, and
     * then [onLoaded] runs; a later load replaces an earlier one whose page has not finished.
     */
    fun loadInteraction(
        interactionId: String,
        interactionUrl: String,
        interactionInitData: String?,
        designOverrides: String?,
        userAnswer: String?,
        onLoaded: () -> Unit,
    ) {
        this.interactionId = interactionId
        val data = JsonObject().apply {
            addProperty("interactionId", interactionId)
            add("initData", interactionInitData.toJsonOrNull())
            add("designOverrides", designOverrides.toJsonOrNull())
            addProperty("userAnswer", userAnswer)
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (this@InteractionView.interactionId != interactionId) return
                evaluateJavascript("window.postMessage($data, '*');", null)
                onLoaded()
            }
        }
        loadUrl(interactionUrl)
    }

    /** A JSON text as JSON, a plain text as a string, null as null. */
    private fun String?.toJsonOrNull() = this?.let {
        try {
            JsonParser.parseString(it)
        } catch (e: Exception) {
            com.google.gson.JsonPrimitive(it)
        }
    }
}
