/*
 * Opens the feature overlay when clicked, passing null; if no overlay was supplied, the click does
 * nothing.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.feature.FeatureOverlay
import android.view.View

class FeatureOverlayClickListenerImpl(val featureOverlayCreator: FeatureOverlay?): CustomMessageListener {
    override fun onClick(v: View) {
        featureOverlayCreator?.showFeatureOverlay(null)
    }
}
