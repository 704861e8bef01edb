/*
 * Hosts a widget built from the match id, a client string read from SDK app settings, and one
 * image URL derived from synergyId. That URL is used for all three logo slots. When the setting is
 * absent, nothing is added. Otherwise the widget fills this layout minus an equal margin on each
 * side.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views

import ag.obraria.android.livescore.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ag.obraria.android.livescore.ui.lmtWidget.LmtWidgetView
import obraria.sdk.SRSDK

class LMTView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Read on first use; getDimension returns pixels as a float.
     */
    private val lmtMargin: Float by lazy {
        resources.getDimension(R.dimen.lmtMargin)
    }

    fun loadWidget(matchId: Long, synergyId: String) {
        val defaultLogo =
            "https://www.league.example/image/Mobile/Widget/$synergyId.png"

        // The as String? cast yields null for a missing key but throws if the stored value is some
        // other type.
        val client = SRSDK.appSettings["lmt_client_hbl"] as String?
        val lmtWidget = client?.let {
            val builder = LmtWidgetView.Builder()
            // toInt keeps only the low 32 bits, so ids above Int.MAX_VALUE wrap around.
            builder.withMatchId(id = matchId.toInt())
            builder.withLmtClient(client = it)
            builder.withLogoPitch(image = defaultLogo)
            builder.withLogoSide(image = defaultLogo)
            builder.withLogoPanel(image = defaultLogo)
            builder.build(context)
        }
        val match_parent = ViewGroup.LayoutParams.MATCH_PARENT
        val params = FrameLayout.LayoutParams(match_parent, match_parent)

        // Fractional pixels are truncated, for example 12.75 becomes 12.
        val left = lmtMargin.toInt()
        val top = lmtMargin.toInt()
        val right = lmtMargin.toInt()
        val bottom = lmtMargin.toInt()
        params.setMargins(left, top, right, bottom)

        lmtWidget?.layoutParams = params

        // Each call adds another child; earlier widgets are not removed.
        lmtWidget?.let { addView(it) }
    }
}
