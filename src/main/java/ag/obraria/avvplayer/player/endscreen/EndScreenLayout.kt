/*
 * Base for end screen layouts: createView inflates the subclass's layout without attaching it,
 * then lets the subclass's bindView wire it up. Shared helpers bind the countdown controls, a
 * replay item from the stream metadata and a next item from the first related video. Each item
 * gets an image, a title and a click that forwards to the EndScreenCallback.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.util.UrlUtil
import com.squareup.picasso.Picasso

abstract class EndScreenLayout {
    /**
     * Set only by bindCountdownView; these stay null for layouts that never call it.
     */
    var countdownContainer: ViewGroup? = null
    var countdownTextView: TextView? = null
    var countdownStopButton: TextView? = null

    abstract fun getLayoutId(): Int
    abstract fun bindView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback): View
    fun bindCountdownView(view: View, callback: EndScreenCallback) {
        countdownContainer = view.findViewById(AppResources.ViewIds.countdownContainer)
        countdownTextView = view.findViewById(AppResources.ViewIds.countdownText)
        countdownStopButton = view.findViewById(AppResources.ViewIds.stopCountdownButton)
        countdownStopButton?.setOnClickListener {
            callback.onCountdownCancel()
            // INVISIBLE hides the countdown but keeps its space in the layout.
            countdownContainer?.visibility = View.INVISIBLE
        }
    }

    fun bindItem(parent: ViewGroup, imageUrl: String, title: String, clickListener: View.OnClickListener) {
        val imageView = parent.findViewById<ImageView>(AppResources.ViewIds.itemImage)
        val textView = parent.findViewById<TextView>(AppResources.ViewIds.itemTitle)
        loadImage(imageUrl, imageView)
        textView.text = title
        parent.setOnClickListener(clickListener)
    }

    fun bindWatchAgainView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback) {
        val watchAgainFrame = view.findViewById<ViewGroup>(AppResources.ViewIds.watchAgainFrame)
        bindItem(watchAgainFrame, avvConfig.streamMetaData.image, avvConfig.streamMetaData.title) {
            callback.onReplay()
        }
    }

    fun bindWatchNextVideoView(view: View, avvConfig: AvvConfig, callback: EndScreenCallback) {
        val nextVideoFrame = view.findViewById<ViewGroup>(AppResources.ViewIds.nextVideoFrame)
        // With no related video, the next frame is left unbound.
        avvConfig.endScreen.getFirstRelatedVideo()?.run {
            bindItem(nextVideoFrame, image, title) { callback.onNextVideo(this) }
        }
    }

    fun loadImage(imageUrl: String, imageView: ImageView?) {
        // Empty or malformed URLs fall back to the bundled placeholder drawable.
        if (imageUrl.isNotEmpty() && UrlUtil.isValidUrl(imageUrl)) {
            Picasso.get()
                .load(imageUrl)
                .into(imageView)
        } else {
            Picasso.get()
                .load(AppResources.DrawableIds.placeholderImage)
                .into(imageView, null)
        }
    }

    fun createView(parent: ViewGroup, avvConfig: AvvConfig, callback: EndScreenCallback): View {
        // attachToRoot is false: the parent only supplies layout params, and whoever receives the
        // view must add it.
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return bindView(view, avvConfig, callback)
    }
}
