package com.ixsafen.blazesdk.closed_captions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Shows the closed captions (WebVTT) of the playing page over the player: a transparent web view
 * whose page holds the cues and shows the one active at the position [seek] is given.
 * [prepare] sets the view up, [loadAndInitialize] loads the page and calls back once it is ready
 * ([isReady]), [loadCaptions] loads a captions file ([enabled] once it is read); [start] and [stop]
 * show and hide the captions.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class ClosedCaptionsController(context: Context) : WebView(context) {

    /** Run by [CaptionWebViewClient] after each page load: it sets the page up and reports it ready. */
    var captionScript: String? = null
        private set

    /** Whether the page has loaded and can take captions. */
    var isReady = false
        private set

    /** Whether a captions file was loaded into the page. */
    var enabled = false
        private set

    private var onReady: (() -> Unit)? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun prepare() {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = false
        isFocusable = false
        webViewClient = CaptionWebViewClient(this)
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    fun loadAndInitialize(onReady: () -> Unit) {
        this.onReady = onReady
        captionScript = "init(); $BRIDGE_NAME.onReady();"
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null)
    }

    /** Reads the captions file at [url] and hands its cues to the page. */
    fun loadCaptions(url: String) {
        scope.launch {
            try {
                val text = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                } ?: return@launch
                withContext(Dispatchers.Main) {
                    evaluateJavascript("setCaptions(${JSONObject.quote(text)});", null)
                    enabled = true
                }
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }
    }

    fun start() {
        if (isReady) evaluateJavascript("setVisible(true);", null)
    }

    fun stop() {
        if (isReady) evaluateJavascript("setVisible(false);", null)
    }

    /** Shows the cue active at [seconds] of the page's playback. */
    fun seek(seconds: Double) {
        if (isReady) evaluateJavascript("seek($seconds);", null)
    }

    override fun destroy() {
        scope.cancel()
        onReady = null
        super.destroy()
    }

    private inner class Bridge {
        @JavascriptInterface
        fun onReady() {
            post {
                isReady = true
                onReady?.invoke()
            }
        }
    }

    private companion object {
        const val BRIDGE_NAME = "BlazeCaptions"
        val client by lazy { OkHttpClient() }

        val PAGE = """
            <html><head><meta name="viewport" content="width=device-width, initial-scale=1">
            <style>
            html, body { margin: 0; height: 100%; background: transparent; }
            #box { position: absolute; left: 0; right: 0; bottom: 12%; text-align: center; }
            #cue { display: none; padding: 2px 8px; color: #FFFFFF; background: rgba(0,0,0,0.6);
                   font: 16px sans-serif; white-space: pre-line; border-radius: 4px; }
            </style></head>
            <body><div id="box"><span id="cue"></span></div>
            <script>
            var cues = []; var visible = false; var cue = null;
            function init() { cue = document.getElementById('cue'); }
            function time(s) {
                var parts = s.trim().split(':'); var sec = 0;
                for (var i = 0; i < parts.length; i++) { sec = sec * 60 + parseFloat(parts[i].replace(',', '.')); }
                return sec;
            }
            function setCaptions(text) {
                cues = [];
                text.replace(/\r/g, '').split(/\n\n+/).forEach(function (block) {
                    var lines = block.split('\n');
                    var i = lines.findIndex(function (l) { return l.indexOf('-->') >= 0; });
                    if (i < 0) return;
                    var range = lines[i].split('-->');
                    cues.push({ start: time(range[0]), end: time(range[1].trim().split(' ')[0]),
                                text: lines.slice(i + 1).join('\n') });
                });
            }
            function seek(s) {
                var c = cues.find(function (x) { return s >= x.start && s < x.end; });
                cue.textContent = c ? c.text : '';
                cue.style.display = (visible && c) ? 'inline-block' : 'none';
            }
            function setVisible(v) { visible = v; if (!v) cue.style.display = 'none'; }
            </script></body></html>
        """.trimIndent()
    }
}
