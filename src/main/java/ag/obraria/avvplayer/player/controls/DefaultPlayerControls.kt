package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.ui.view.AVVTimebar
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton

/**
 * Default player controls binding the play/pause button, the live indicator, the time bar
 * and the duration and position views.
 */
class DefaultPlayerControls : DefaultControlOverlay(0) {

    override fun findControlContainer(view: View) = view.findViewById<ViewGroup>(R.id.controlContainer)

    override val layoutId: Int
        get() = R.layout.defaultPlayerControls

    /**
     * These slots all return null; the views this layout uses are looked up and bound in
     * bindControls instead.
     */
    override fun findLeftLayout(view: View): LinearLayout? = null
    override fun findLeftView(view: View): View? = null
    override fun findPlayButton(view: View): ImageView? = null
    override fun findCastButton(view: View): MediaRouteButton? = null
    override fun findPositionView(view: View): TextView? = null
    override fun findCenterLayout(view: View): LinearLayout? = null
    override fun findCenterView(view: View): View? = null
    override fun findPrevButton(view: View): ImageView? = null
    override fun findNextButton(view: View): ImageView? = null
    override fun findRightLayout(view: View): LinearLayout? = null
    override fun findRightView(view: View): View? = null

    /**
     * Each lookup expects R.layout.defaultPlayerControls to hold the matching id, and every result
     * is passed on as found.
     */
    override fun bindControls(view : View, controlBinding: ControlsBinder, skin: Skin) {
        // Bind the playPause button.
        val imageView = view.findViewById<ImageView>(R.id.playPauseButton)
        controlBinding.bindPlayPauseButton(imageView, R.drawable.playDrawable, R.drawable.pauseDrawable, skin)

        // Bind the indicator view.
        val liveIndicatorView = view.findViewById<ImageView>(R.id.liveindicator)
        controlBinding.bindLiveIndicatorView(liveIndicatorView, R.drawable.liveIndicatorDrawable, skin)

        // Bind the time bar.
        val timeBarImpl = view.findViewById<AVVTimebar>(R.id.timeBar)
        controlBinding.bindTimeBar(timeBarImpl, skin)

        // Bind the length TextView.
        val textViewDuration = view.findViewById<TextView>(R.id.duration)
        controlBinding.bindDurationView(textViewDuration, skin)

        // Bind the current position TextView.
        val textViewPosition = view.findViewById<TextView>(R.id.position)
        controlBinding.bindPositionView(textViewPosition, skin)
    }


    /**
     * Translates the key events to control actions.
     *
     * @param keyCode The key code associated with the key event.
     * @param event The actual key event that has been triggered and might have useful information
     * such as repetitions etc.
     * @param mediaControllable The media control to perform the action on.
     * @param avvConfig The configuration providing the seek step in seconds, if any.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?, mediaControllable: PlaybackController, avvConfig: AvvConfig?) {
        // Only these four keys are handled; any other key code, and the event itself, is ignored.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                visibilityController?.toggleControls()
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // Pausing shows the controls with true, while resuming playback hides them if they
                // are showing.
                if (mediaControllable.isPlaying) {
                    mediaControllable.pause()
                    visibilityController?.showControls(true)
                } else {
                    mediaControllable.play()
                    visibilityController?.hideIfVisible()
                }
            }
            // Both directions use the same step: no config or no seekButtonSeconds gives 10 s =
            // 10000 ms, and 15 gives 15000 ms. Multiplying by 1000L does the math in Long.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                visibilityController?.showControls(false)

                // Skip (seek) backward
                mediaControllable.seekRelative((avvConfig?.timeSkip?.getSeekButtonSeconds() ?: 10) * 1000L)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                visibilityController?.showControls(false)

                // Skip (seek) forward
                mediaControllable.skipForward((avvConfig?.timeSkip?.getSeekButtonSeconds() ?: 10) * 1000L)
            }
        }
    }

    /**
     * Does nothing; bindControls binds no settings button for this layout.
     */
    override fun bindSettingsButton(view: View) {
    }
}
