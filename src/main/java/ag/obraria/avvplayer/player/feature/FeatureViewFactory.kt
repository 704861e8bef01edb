/*
 * Inflates the feature overlay layout for FeatureOverlay and wires the layout's close button to
 * the supplied callback, which in FeatureOverlay clears the overlay.
 */
package ag.obraria.avvplayer.player.feature

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.config.AvvConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class FeatureViewFactory : FeatureOverlayDelegate {

    override fun createView(
        parent: ViewGroup,
        featureType: FeatureType?,
        config: AvvConfig,
        callback: FeatureCallback
    ): View {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching to the caller, which FeatureOverlay does through its
        // adapter; the parent still supplies the layout parameters.
        val root = inflater.inflate(
            R.layout.feature_overlay,
            parent,
            false
        )
        // The layout must contain this id; otherwise findViewById returns null and the next line
        // throws.
        val closeButton = root.findViewById<ImageView>(R.id.feature_overlay_close)
        closeButton.setOnClickListener { callback.run() }
        return root
    }
}
