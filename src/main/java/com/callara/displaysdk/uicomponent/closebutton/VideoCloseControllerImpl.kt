/*
 * Drives the close button of a video ad. It counts down to a skip point derived from the skip
 * offset, then makes the button visible and clickable and forwards clicks to a listener. The
 * player reports positions through setPlaybackState, which refreshes the countdown label. When the
 * position stops moving during playback, it arms a timer that makes the ad closable after a stall
 * delay; renewed movement schedules a delayed cancel of that timer. View visibility and layout
 * changes run on the main dispatcher, while stall tasks run on the Timer's own thread.
 */
package com.callara.displaysdk.uicomponent.closebutton

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize
import com.callara.displaysdk.uicomponent.closebutton.VideoControls.PlaybackState
import com.callara.displaysdk.uicomponent.closebutton.VideoControls.VideoControlsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * The default implementation of the VideoCloseController
 * @param context - the context
 * @param videoDuration - the duration of the ad (ms)
 * @param skipOffset - offset time (ms) from the beginning of the video when the ad will become 'closable'
 * @param autoCloseWhenVideoEnds - determines whether the ad should be automatically closed when video content ends. Defaults to false.
 * @param closeButton - the close button to control
 * @param forceCloseAfterStallDelay - delay (ms) of stalled playback after which the ad becomes closable
 * @param cancelStallDelay - delay (ms) before a pending stall timeout is cancelled once playback moves again
 */
internal class VideoCloseControllerImpl(
    context: Context,
    videoDuration: Long,
    skipOffset: Long,
    private val autoCloseWhenVideoEnds: Boolean = false,
    private val closeButton: CloseButtonView = CloseButtonViewImpl(
        context
    ),
    private val forceCloseAfterStallDelay: Long = 10000L,
    private val cancelStallDelay: Long = 2000L
) : VideoControls {

    /**
     * Main.immediate runs the block inline when the caller is already on the main thread, and
     * posts it otherwise.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main.immediate)

    private val closeButtonView: View = closeButton.getView()

    private var isAdClosable = false
    private var videoCloseControllerListener: VideoControlsListener? = null
    private var initialCountdownDelay: Long = -1
    /**
     * Starts at -1, so the first update counts as a stall only if it also reports -1.
     */
    private var latestPlaybackPosition: Long = -1
    /**
     * A single Timer runs both the stall task and its delayed cancel task; reset cancels it and
     * nothing creates a new one.
     */
    private val stallTimer = Timer()
    private var stallTimerTask: TimerTask? = null
    private var cancelStallTimerTask: TimerTask? = null

    init {
        closeButton.setClickListener {
            // Clicks before the ad is closable are ignored.
            if (isAdClosable) {
                requestClose()
            }
        }

        val durationSafe = if (videoDuration < 0) 0L else videoDuration
        // Examples: skipOffset -5 with a 30000 ms video gives 5%, so 1500 ms; skipOffset 40000
        // with the same video is clamped to 30000 ms.
        initialCountdownDelay = if (skipOffset < 0) {
            //skipOffset was specified as negatively signed percentage of the videoDuration, ex. -5 = 5%
            val percentSafe = max(min(skipOffset * -0.01, 1.0), 0.0)
            (durationSafe * percentSafe).toLong()
        } else {
            skipOffset.coerceIn(0, durationSafe)
        }

        // A delay of zero skips the countdown label entirely and shows the button at once.
        if (initialCountdownDelay > 0) {
            updateButtonCountDownLabel(initialCountdownDelay)
        } else {
            // video is closable
            setAdClosable()
        }
    }

    private fun requestClose() {
        reset()
        videoCloseControllerListener?.onControlClicked()
    }

    private fun reset() {
        // Timer.cancel discards all scheduled tasks, and the Timer cannot accept new ones
        // afterwards.
        stallTimer.cancel()
        stallTimerTask?.cancel()
        cancelStallTimerTask?.cancel()
    }

    private fun setAdClosable() {
        isAdClosable = true
        closeButton.setVisible(true)
        reset()
    }

    private fun updateButtonCountDownLabel(milliseconds: Long) {
        // Rounds up, so 1500 ms shows "2" and 1000 ms shows "1".
        closeButton.setText(ceil(milliseconds / 1000.0).toInt().toString())
    }

    override fun getView() = closeButtonView

    override fun hide() {
        uiScope.launch {
            closeButtonView.visibility = View.GONE
        }
    }

    /**
     * Reports whether the ad is closable, not the view's current visibility.
     */
    override fun isVisible() = isAdClosable


    override fun show() {
        uiScope.launch {
            closeButtonView.visibility = View.VISIBLE
        }
    }

    override fun setPlaybackState(playbackStatus: PlaybackState, latestPlaybackPosition: Long) {
        if (isAdClosable) {
            return
        }

        // Example: a delay of 5000 with position 3200 leaves 1800 ms, which shows "2"; any
        // position at or past the delay reaches zero.
        var countdownValue = initialCountdownDelay - latestPlaybackPosition
        if (countdownValue < 0) {
            countdownValue = 0
        }
        if (countdownValue == 0L) {
            setAdClosable()
            return
        } else {
            updateButtonCountDownLabel(countdownValue)

            try {
                // The same position as the last update while PLAYING counts as a stall. Any
                // pending cancel is dropped so the stall timer keeps running, and only one stall
                // task is armed at a time.
                if (playbackStatus == PlaybackState.PLAYING && latestPlaybackPosition == this.latestPlaybackPosition) {
                    cancelStallTimerTask?.cancel()
                    cancelStallTimerTask = null

                    if (stallTimerTask == null) {
                        val stallTask = object : TimerTask() {
                            override fun run() {
                                // After forceCloseAfterStallDelay of unbroken stall, the ad
                                // becomes closable even though the countdown has not finished.
                                setAdClosable()
                            }
                        }
                        stallTimerTask = stallTask
                        stallTimer.schedule(stallTask, forceCloseAfterStallDelay)
                    }
                } else {
                    // Movement or a non-playing state removes the stall task only after
                    // cancelStallDelay, and only if a stall is armed; a stall reported again
                    // within that window drops the cancel.
                    stallTimerTask?.let { task ->
                        if (cancelStallTimerTask == null) {
                            // cancel stall timeout timer, but wait a little bit to give chance to playback to continue
                            val cancelTask = object : TimerTask() {
                                override fun run() {
                                    task.cancel()
                                    stallTimerTask = null
                                }
                            }
                            cancelStallTimerTask = cancelTask

                            stallTimer.schedule(cancelTask, cancelStallDelay)
                        }
                    }
                }
            } catch (ignore: Exception) {
            }
        }
        // Only reached on paths that did not return early, so no position is stored once the ad
        // becomes closable.
        this.latestPlaybackPosition = latestPlaybackPosition
    }

    override fun getListener(): VideoControlsListener? = videoCloseControllerListener

    override fun setListener(videoCloseControllerListener: VideoControlsListener?) {
        this.videoCloseControllerListener = videoCloseControllerListener
    }

    override fun setLayoutSize(size: TouchTargetSize) {
        // Converts the dp size to pixels with the view's display metrics; for example, 48 dp at
        // density 2.0 gives 96 px.
        val displayMetrics = closeButtonView.context.resources.displayMetrics
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size.getDp().toFloat(),
            displayMetrics
        ).toInt()

        uiScope.launch {
            // Edits the existing params and assigns them back, so the view picks up the new square
            // size.
            closeButtonView.layoutParams = closeButtonView.layoutParams.also {
                it.width = px
                it.height = px
            }
        }
    }

    /**
     * Stops the timers, then either closes the ad through the listener or just makes it closable,
     * depending on autoCloseWhenVideoEnds.
     */
    override fun release() {
        reset()

        if (autoCloseWhenVideoEnds) {
            requestClose()
        } else {
            setAdClosable()
        }
    }
}
