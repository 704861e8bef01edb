/*
 * Builds the standard preview screen with image, title, play button and a status line. From the
 * stream status it shows a start date or an ended notice, shows the play button, or starts
 * playback straight away. createView stores the callback, autoPlay flag and context and then calls
 * composeStatusTexts, which hide and bindMetadata reuse.
 */
package ag.obraria.avvplayer.player.preview

import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.metadata.AvvDate
import ag.obraria.avvplayer.player.metadata.StreamStatus
import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

open class DefaultPreviewOverlay : PreviewController {

    private val statusUpdateIntervalMs = (60 * 1000).toLong()
    /**
     * PreviewFlow uses this as the countdown tick, but setPosition ignores the emitted values, so
     * only the countdown's completion matters here.
     */
    private val countDownIntervallMs = 1000L

    override fun getPosition(): Long = statusUpdateIntervalMs
    override fun getDuration(): Long = countDownIntervallMs


    /**
     * root, callback and context are set only in createView, so every other method must run after
     * it.
     */
    lateinit var root: View
    lateinit var callback: PreviewCallback
    private var autoPlay = false
    lateinit var context: Context

    override fun createView(
        parent: ViewGroup,
        avvConfig: AvvConfig,
        callback: PreviewCallback,
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.preview_default, parent, false)
        root = view

        // These assignments must come before composeStatusTexts below, which reads context and may
        // invoke callback.
        this.callback = callback
        this.autoPlay = avvConfig.playbackOptions.autoPlay
        this.context = parent.context

        val previewImage = root.findViewById<ImageView>(AppResources.ViewIds.preview_image)
        if (avvConfig.streamMetaData.image.isNotEmpty()) {
            Picasso.get()
                .load(avvConfig.streamMetaData.image)
                .into(previewImage)
        }

        root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).setOnClickListener { callback.run() }
        root.findViewById<TextView>(AppResources.ViewIds.preview_title).text = avvConfig.streamMetaData.title

        composeStatusTexts(avvConfig.streamMetaData.status, avvConfig.streamMetaData.date)

        return root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        when (keyCode) {
            // The center and play/pause keys act like a tap on the play button; other keys are
            // ignored.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> callback.run()
            else -> {
            }
        }
    }

    override fun bindMetadata(status: StreamStatus) {
        // PRE only replaces the status text and leaves visibility unchanged; any other status is
        // re-rendered without a date.
        if (status == StreamStatus.PRE) {
            root.findViewById<TextView>(AppResources.ViewIds.preview_status_text)
                .text = context.getString(AppResources.StringIds.preview_starting_soon)
        } else {
            composeStatusTexts(status, null)
        }
    }

    override fun setPosition(position: Long) {
        // nothing to do here
    }

    /**
     * Forcing LIVE means the preview either starts playback through the callback when autoPlay is
     * set or shows the play button.
     */
    override fun hide() {
        composeStatusTexts(StreamStatus.LIVE, null)
    }

    override fun show() {
        root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility = View.GONE
        root.findViewById<TextView>(AppResources.ViewIds.preview_status_text).visibility = View.VISIBLE
    }


    /**
     * Example: PRE with a date gives the starts-at string, POST the ended string, and LIVE, RELIVE
     * or any other status falls to the last branch.
     */
    private fun composeStatusTexts(status: StreamStatus, date: AvvDate?) {
        when (status) {
            StreamStatus.PRE -> {
                val dateString = getDateString(date, context.getString(AppResources.StringIds.preview_date_pattern))
                root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility =
                    View.GONE
                root.findViewById<TextView>(AppResources.ViewIds.preview_status_text).apply {
                    visibility = View.VISIBLE
                    text = context.getString(
                        AppResources.StringIds.preview_starts_at,
                        dateString
                    )
                }
            }
            StreamStatus.POST -> {
                root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility =
                    View.GONE
                root.findViewById<TextView>(AppResources.ViewIds.preview_status_text).apply {
                    visibility = View.VISIBLE
                    text = context.getString(AppResources.StringIds.preview_ended)
                }
            }
            else -> {
                // With autoPlay, the callback from PreviewFlow hides and removes the preview, so
                // no play button is shown.
                if (autoPlay) {
                    callback.run()
                } else {
                    root.findViewById<ImageView>(AppResources.ViewIds.preview_play_button).visibility =
                        View.VISIBLE
                    root.findViewById<TextView>(AppResources.ViewIds.preview_status_text).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Formats with the locale from PlayerSettings; a null date yields an empty string, so the
     * starts-at text is built with an empty date part.
     */
    private fun getDateString(date: AvvDate?, pattern: String): String {
        val locale = PlayerSettings.instance.system.locale()

        return date?.format(
            pattern,
            locale,
            null
        ) ?: ""
    }
}
