// Stand-in for the live match tracker (LMT) widget view, an outside web widget that no registry
// serves: a plain, empty view that keeps the builder's settings and lets the match screen run.
package ag.obraria.android.livescore.ui.lmtWidget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class LmtWidgetView private constructor(
    context: Context,
    val matchId: Int,
    val lmtClient: String,
    val logoPitch: String?,
    val logoSide: String?,
    val logoPanel: String?,
) : FrameLayout(context) {

    init {
        // The tracker takes its own gestures: the scrolling parent does not intercept them.
        setOnTouchListener { view, _ ->
            view.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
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
}
