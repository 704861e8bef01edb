package ag.obraria.avvplayer.player.advertisement

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.MediaController
import android.widget.VideoView

/**
 * The [AdVideoView] is a [VideoView] used to play an ad video.
 */
internal class AdVideoView : VideoView {
    private val mOnVideoCompletedListeners = ArrayList<OnVideoCompletedListener>()

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Every constructor calls this, so each instance gets the same completion and error handling.
     */
    private fun init() {
        val videoControls = MediaController(getContext())
        videoControls.setAnchorView(this)
        // Calls the super method directly, because the override below always throws.
        super.setOnCompletionListener {
            // Resets the player and reattaches the surface holder after each completion.
            it.reset()
            it.setDisplay(holder)
            // Listeners are notified in the order they were added.
            for (listener in mOnVideoCompletedListeners) {
                listener.onVideoCompleted()
            }
        }
        // Returning true marks the error as handled, so completion listeners are not notified on
        // error.
        setOnErrorListener { _, _, _ -> true }
    }

    /**
     * Adds a listener that gets notified when the video has completed.
     * @param listener That get notified
     */
    fun addOnVideoCompletedListener(listener: OnVideoCompletedListener) {
        mOnVideoCompletedListeners.add(listener)
    }

    /**
     * The equivalent to `start()` of the [VideoView].
     */
    fun playVideo() {
        start()
    }

    // Completion is handled internally; use addOnVideoCompletedListener instead.
    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        throw UnsupportedOperationException()
    }

    interface OnVideoCompletedListener {
        fun onVideoCompleted()
    }
}
