/*
 * Image-only end screen: shows the stream image with a replay button and no countdown.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.View
import android.widget.ImageView
import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.config.AvvConfig

class ImageEndScreenLayout : EndScreenLayout() {
    override fun getLayoutId(): Int = AppResources.LayoutIds.imageEndScreen
    override fun bindView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback): View {
        val imageView = view.findViewById<ImageView>(AppResources.ViewIds.endScreenImage)
        val replayImage = view.findViewById<ImageView>(AppResources.ViewIds.replayImage)
        loadImage(avvConfig.streamMetaData.image, imageView)
        replayImage.setOnClickListener { callback.onReplay() }
        // This layout has no countdown views, so it reports a cancel to the callback as soon as it
        // is bound.
        callback.onCountdownCancel()
        return view
    }
}
