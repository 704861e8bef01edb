/*
 * Shows and hides a feature overlay. The delegate builds a view for the adapter's container, and
 * the adapter adds that view or clears it. Each created view gets the overlay's own callback,
 * which clears the adapter. Closing from the view therefore ends the same way as calling
 * hideFeatureOverlay.
 */
package ag.obraria.avvplayer.player.feature

import ag.obraria.avvplayer.config.AvvConfig
import android.view.View
import android.view.ViewGroup

class FeatureOverlay(
    private val config: AvvConfig,
    private val delegate: FeatureOverlayDelegate,
    private val adapter: FeatureAdapter
) {

    interface FeatureAdapter {
        fun getContainer(): ViewGroup
        fun clear()
        fun addView(view: View)
    }

    private val featureOverlayCallback = FeatureCallback {
        adapter.clear()
    }

    fun showFeatureOverlay(featureType: FeatureType?) {
        val view = delegate.createView(
            adapter.getContainer(),
            featureType,
            config,
            featureOverlayCallback
        )
        // This method does not clear first, so a second call adds another view unless the adapter
        // handles that.
        adapter.addView(view)
    }

    fun hideFeatureOverlay() {
        adapter.clear()
    }
}
