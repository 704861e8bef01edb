/*
 * Controls a close button with two timers. The duration timer requests a close when the ad time
 * runs out. The countdown timer updates the button label on each tick and reveals the close image
 * when it ends. enable starts, and disable pauses, whichever timers have a positive length. A
 * click closes only once isShowing is true, and every close cancels both timers before the
 * listener is notified.
 */
package com.callara.displaysdk.uicomponent.closebutton

import android.content.Context
import android.view.View
import com.callara.displaysdk.util.timer.CountdownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.ceil

class CloseControllerImpl(context: Context, private val adDuration: Int,
    private val countDownDelay: Int, private val closeButton: CloseButtonView = CloseButtonViewImpl(
        context)) : CloseButtonController {
    private val durationTimer: CountdownTimer =
        CountdownTimer(adDuration.toLong(), onTickLambda = NoOpTickAction, onFinishLambda = { requestClose() })
    private val countDownTimer: CountdownTimer =
        CountdownTimer(countDownDelay.toLong(), onTickLambda = { updateButtonCountDownLabel(it) }, onFinishLambda = {
            closeButton.setVisible(true)
        })

    private val closeButtonView: View = closeButton.view

    private var closeControllerListener: CloseButtonController.CloseButtonListener? = null

    override fun getView(): View {
        return closeButtonView
    }

    override fun hide() {
        CoroutineScope(Dispatchers.Main).launch {
            getView().visibility = View.GONE
        }
    }

    override fun isShowing(): Boolean {
        // This refers to the countdown state, not to View visibility. It is true when there is no
        // delay, or after the countdown has ended or been canceled.
        return countDownDelay <= 0 || countDownTimer.status == CountdownTimer.TimerStatus.ENDED || countDownTimer.status == CountdownTimer.TimerStatus.CANCELED
    }

    override fun show() {
        CoroutineScope(Dispatchers.Main).launch {
            getView().visibility = View.VISIBLE
        }
    }

    override fun disable() {
        durationTimer.pause()
        countDownTimer.pause()
    }

    override fun enable() {
        if (adDuration > 0) {
            durationTimer.start()
        }

        if (countDownDelay > 0) {
            countDownTimer.start()
        }
    }

    init {
        // Clicks made while the countdown is still running are ignored.
        closeButton.setClickListener { if (isShowing()) requestClose() }
        if (countDownDelay > 0) {
            // The label starts at the full delay, so 5000 ms shows "5".
            updateButtonCountDownLabel(countDownDelay.toLong())
        } else {
            closeButton.setVisible(true)
        }
    }

    override fun setOnCloseClickListener(listener: CloseButtonController.CloseButtonListener?) {
        closeControllerListener = listener
    }

    override fun getOnCloseClickListener(): CloseButtonController.CloseButtonListener? {
        return closeControllerListener
    }

    private fun requestClose() {
        // Because a canceled countdown counts as showing, isShowing stays true after a close.
        reset()
        closeControllerListener?.onCloseClicked()
    }

    private fun reset() {
        durationTimer.cancel()
        countDownTimer.cancel()
    }

    private fun updateButtonCountDownLabel(millisLeft: Long) {
        // The value is rounded up, so 2300 ms shows "3" and 1 ms shows "1".
        val numSeconds = ceil(millisLeft / 1000.0).toInt()
        closeButton.setText(numSeconds.toString())
    }

    /**
     * The duration timer only needs its finish callback.
     */
    private object NoOpTickAction : (Long) -> Unit {
        override fun invoke(millisLeft: Long) {
            //do nothing
        }
    }
}
