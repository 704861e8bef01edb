package ag.obraria.android.livescore.ui.lmtWidget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * The live match tracker (LMT) widget: a web view showing the tracker page of its client for its match, with the
 * logos the tracker draws on the pitch, at its side and in its panel. The page's host is read from the
 * `livescore.host.feed` setting; the tracker itself is the page's script.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class LmtWidgetView private constructor(
    context: Context,
    matchId: Int,
    lmtClient: String,
    logoPitch: String?,
    logoSide: String?,
    logoPanel: String?,
) : WebView(context) {

    /** The tracker takes its own gestures (LmtWidgetTouchListener, which calls [onGesture]). */
    private val gestureListener: View.OnTouchListener = LmtWidgetTouchListener()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setOnTouchListener(gestureListener)
        // Logos that were not set are left out of the address.
        val url = Uri.parse(System.getProperty("livescore.host.feed", TRACKER_HOST)).buildUpon()
            .appendPath(lmtClient)
            .appendPath("lmt")
            .appendQueryParameter("matchId", matchId.toString())
        mapOf("logoPitch" to logoPitch, "logoSide" to logoSide, "logoPanel" to logoPanel).forEach { (name, logo) ->
            logo?.let { url.appendQueryParameter(name, it) }
        }
        loadUrl(url.build().toString())
    }

    class Builder {
        private var matchId: Int = 0
        private var lmtClient: String = ""
        private var logoPitch: String? = null
        private var logoSide: String? = null
        private var logoPanel: String? = null

        fun withMatchId(id: Int) = apply { matchId = id }
        fun withLmtClient(client: String) = apply { lmtClient = client }
        fun withLogoPitch(image: String) = apply { logoPitch = image }
        fun withLogoSide(image: String) = apply { logoSide = image }
        fun withLogoPanel(image: String) = apply { logoPanel = image }

        fun build(context: Context): LmtWidgetView =
            LmtWidgetView(context, matchId, lmtClient, logoPitch, logoSide, logoPanel)
    }

    companion object {
        private const val TRACKER_HOST = "https://widgets.example"

        /**
         * The gesture listener: the scrolling parent does not intercept the touches, and the touch is not consumed,
         * so the page gets it.
         */
        @JvmStatic
        @JvmName("gestureListener\$lambda\$0")
        fun onGesture(view: View, @Suppress("UNUSED_PARAMETER") event: MotionEvent): Boolean {
            view.parent?.requestDisallowInterceptTouchEvent(true)
            return false
        }
    }
}
