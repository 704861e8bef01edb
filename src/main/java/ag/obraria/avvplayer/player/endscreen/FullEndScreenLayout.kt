/*
 * Full end screen layout that binds the countdown controls, a replay item and a next-video item
 * onto its inflated view, in that order.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.View
import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.config.AvvConfig

class FullEndScreenLayout : EndScreenLayout() {
    override fun getLayoutId(): Int = AppResources.LayoutIds.fullEndScreen
    override fun bindView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback): View {
        bindCountdownView(view, callback)
        bindWatchAgainView(view, avvConfig, callback)
        bindWatchNextVideoView(view, avvConfig, callback)
        return view
    }
}
