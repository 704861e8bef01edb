/*
 * Inflates the caption layout, styles its SubtitleView with white outlined text on a transparent
 * background and window, and forwards cue groups to it. createCaptionView must run before onCues,
 * because onCues uses the SubtitleView that createCaptionView stores; until then, cues are dropped
 * through the null-safe call.
 */
package ag.obraria.avvplayer.player.tracks.captions

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.skin.SkinColor

@OptIn(UnstableApi::class)
internal class CaptionView : CaptionViewProvider {

    var subtitleView: SubtitleView? = null

    /**
     * The edge colour is black at half opacity, parsed from the rgba string by SkinColor. A null
     * typeface leaves the view's default.
     */
    private fun getOutlineStyle(foregroundColor: Int) = CaptionStyleCompat(
        /** foregroundColor = */ foregroundColor,
        /** backgroundColor = */ Color.TRANSPARENT,
        /** windowColor = */ Color.TRANSPARENT,
        /** edgeType = */ CaptionStyleCompat.EDGE_TYPE_OUTLINE,
        /** edgeColor = */ SkinColor("rgba(0, 0, 0, 0.5)").toAndroidColor(),
        /** typeface = */ null
    )

    override fun createCaptionView(context: Context, parent: ViewGroup, skin: Skin): View {
        // Inflates with the parent's context and attachToRoot false, so the caller is the one that
        // adds the returned view to the parent.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.caption_view,
            parent,
            false
        )
        subtitleView = view.findViewById(R.id.subtitle_view)
        subtitleView?.setStyle(
            getOutlineStyle(SkinColor.getWhite().toAndroidColor())
        )
        return view
    }

    override fun onCues(cueGroup: CueGroup) {
        subtitleView?.setCues(cueGroup.cues)
    }
}
