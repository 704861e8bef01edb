/*
 * Wide end-screen layout. It binds the countdown, watch-again and watch-next views through shared
 * EndScreenLayout helpers. Every related video after the first goes into a horizontal
 * RecyclerView; the first related video is left out of that list.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.endscreen.relatedvideo.RelatedVideoAdapter

class LargeEndScreenInflater : EndScreenLayout() {

    override fun getLayoutId(): Int = R.layout.end_screen_large

    override fun bindView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback): View {
        val rvRelatedVideos = view.findViewById<RecyclerView>(R.id.related_videos)
        bindCountdownView(view, callback)
        bindWatchAgainView(view, avvConfig, callback)
        bindWatchNextVideoView(view, avvConfig, callback)

        val otherRelatedVideos = avvConfig.endScreen.getOtherRelatedVideos()

        val context = view.context
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            // Each item takes a quarter of the list width
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Overriding checkLayoutParams sets each child's width to a quarter of the layout
                // manager's width and always accepts the params. For example, an 800 px wide list
                // gives 200 px items, so about four are visible at a time.
                lp?.width = width / 4
                return true
            }
        }
        // Orientation is set before the manager is attached, so items are laid out sideways from
        // the first pass.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvRelatedVideos.layoutManager = layoutManager
        val relatedVideoAdapter = RelatedVideoAdapter(callback)
        // The videos are handed over before the adapter is attached to the RecyclerView.
        relatedVideoAdapter.relatedVideos = otherRelatedVideos
        rvRelatedVideos.adapter = relatedVideoAdapter
        return view
    }
}
