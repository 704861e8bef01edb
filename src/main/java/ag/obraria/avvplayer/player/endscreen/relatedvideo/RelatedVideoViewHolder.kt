/*
 * Binds one AVVRelatedVideo to a row. Tapping the row reports that video to the EndScreenCallback,
 * the thumbnail is loaded with Picasso, and the title is set as the row text.
 */
package ag.obraria.avvplayer.player.endscreen.relatedvideo

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.endscreen.EndScreenCallback
import ag.obraria.avvplayer.util.UrlUtil
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * Holder class used to bind related video data with views
 */

class RelatedVideoViewHolder(itemView: View, val callback: EndScreenCallback) : RecyclerView.ViewHolder(itemView) {
    fun bind(avvRelatedVideo: AVVRelatedVideo) {
        // The listener is set again on each bind, so a recycled row reports the video it now
        // shows.
        itemView.setOnClickListener {callback.onRelatedVideoClick(avvRelatedVideo) }

        val imageView = itemView.findViewById<ImageView>(R.id.relativeVideoRelatedItemThumbnailImageView2)
        val textView = itemView.findViewById<TextView>(R.id.relativeVideoRelatedItemNameTextView)

        val imageUrl = avvRelatedVideo.image

        // An empty or invalid image URL loads the placeholder drawable instead. Either way the
        // ImageView gets a new load, so a recycled row never keeps the thumbnail of its previous
        // item.
        if(imageUrl.isNotEmpty() && UrlUtil.isValidUrl(imageUrl)) {
            Picasso.get().load(imageUrl).into(imageView)
        } else {
            Picasso.get().load(R.drawable.avv_ic_mobile_placeholder).into(imageView, null)
        }

        textView.text = avvRelatedVideo.title
    }
}
