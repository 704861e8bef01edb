/*
 * Feeds the end screen's RecyclerView with related videos. Each row inflates the related-video
 * item layout and gets a RelatedVideoViewHolder that shares the adapter's callback, so clicks on
 * any row reach the same EndScreenCallback.
 */
package ag.obraria.avvplayer.player.endscreen.relatedvideo

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.endscreen.EndScreenCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter class used to bind related video data with views.
 */

class RelatedVideoAdapter(val callback: EndScreenCallback) :
    RecyclerView.Adapter<RelatedVideoViewHolder>() {

    /**
     * Assigning a new list replaces the old one and redraws every row through
     * notifyDataSetChanged. Null means zero rows.
     */
    var relatedVideos: List<AVVRelatedVideo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return relatedVideos?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedVideoViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ptv_related_video_item, parent, false)
        return RelatedVideoViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: RelatedVideoViewHolder, position: Int) {
        // If the list is null, no row is bound.
        val item = relatedVideos?.get(position) ?: return
        holder.bind(item)
    }
}
