/*
 * Renders a countdown preview: the stream image, which starts playback when tapped, and one text
 * line showing either the milliseconds left or a live/starting status. PreviewFlow reads its 1 ms
 * tick and 60000 ms polling value, then drives it through show, setPosition, bindMetadata and
 * hide. createView has to run first because every other method reads the lateinit root.
 */
package ag.obraria.avvplayer.player.preview

import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.metadata.StreamStatus
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

class CountdownPreviewOverlay : PreviewController {

    private val statusUpdateIntervalMs = (60 * 1000).toLong()
    private val countDownIntervallMs = 1L

    /**
     * position hands PreviewFlow the 60000 ms value it passes to StreamStatusRequest;
     * duration is the countdown tick, here 1 ms.
     */
    override fun getPosition(): Long = statusUpdateIntervalMs
    override fun getDuration(): Long = countDownIntervallMs

    /**
     * Set only in createView; calling bindMetadata, setPosition, show or hide before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View


    override fun createView(
        parent: ViewGroup,
        avvConfig: AvvConfig,
        callback: PreviewCallback,
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.preview_countdown, parent, false)
        root = view

        val previewImage = root.findViewById<ImageView>(AppResources.ViewIds.preview_image)

        // An empty image URL skips the Picasso load, leaving the ImageView as the layout defines
        // it.
        if (avvConfig.streamMetaData.image.isNotEmpty()) {
            Picasso.get()
                .load(avvConfig.streamMetaData.image)
                .into(previewImage)
        }

        previewImage.setOnClickListener { callback.run() }

        return root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        // do nothing
    }

    override fun bindMetadata(status: StreamStatus) {
        // Any status other than LIVE, including RELIVE and POST, yields the starting message.
        if (status != StreamStatus.LIVE) {
            root.findViewById<TextView>(AppResources.ViewIds.preview_countdown_text).text =
                "Starting any minute now"
        } else {
            root.findViewById<TextView>(AppResources.ViewIds.preview_countdown_text).text = "LIVE"
        }
    }

    /**
     * Receives each value the countdown emits and prints it raw, e.g. 4500 becomes "4500 ms until
     * start".
     */
    override fun setPosition(position: Long) {
        root.findViewById<TextView>(AppResources.ViewIds.preview_countdown_text).text =
            "$position ms until start"
    }

    /**
     * PreviewFlow calls this when the countdown ends without a status request or when polling
     * fails; it hides the text and reveals the play button.
     */
    override fun hide() {
        root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility = View.VISIBLE
        root.findViewById<TextView>(AppResources.ViewIds.preview_countdown_text).visibility = View.GONE
    }

    override fun show() {
        root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility = View.GONE
        root.findViewById<TextView>(AppResources.ViewIds.preview_countdown_text).visibility = View.VISIBLE
    }
}
